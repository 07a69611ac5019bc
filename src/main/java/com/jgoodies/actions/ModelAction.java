package com.jgoodies.actions;

import com.jgoodies.binding.adapter.ToggleButtonAdapter;
import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.binding.value.ValueModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonModel;

/**
 * An Action that holds the ButtonModel of an AbstractButton.
 * Clients should use {@link #getModel()} to configure button states and
 * to respond to model changes.
 *
 */
public final class ModelAction extends AbstractAction {

    private final ButtonModel model;


    // Instance Creation ****************************************************

    public ModelAction(ButtonModel model) {
        this.model = model;
    }

    /**
     * Creates and returns a ModelAction for the specified
     * <code>ValueModel</code>.
     *
     * @param valueModel the underlying value model
     * @return a ModelAction for the specified value source
     */
    public static ModelAction createAction(ValueModel valueModel) {
        return new ModelAction(new ToggleButtonAdapter(valueModel));
    }


    /**
     * Creates and returns a ModelAction for the specified
     * <code>ValueModel</code> with the given selected and the
     * unselected value.
     *
     * @param valueModel      the underlying value model
     * @param selectedValue   the value used if selected
     * @param unselectedValue the value used if unselected
     * @return a ModelAction for the specified value source
     */
    public static ModelAction createBinaryAction(
            ValueModel valueModel,
            Object selectedValue,
            Object unselectedValue) {

        return new ModelAction(new ToggleButtonAdapter(valueModel, selectedValue, unselectedValue));
    }


    /**
     * Creates and returns a value based ModelAction for the specified
     * <code>ValueModel</code> and value.
     *
     * @param valueModel the underlying value model
     * @param choice     the value set when the button is selected
     * @return a ModelAction for the specified value source
     */
    public static ModelAction createValueAction(ValueModel valueModel, Object choice) {
        return new ModelAction(new RadioButtonAdapter(valueModel, choice));
    }


    // Action API ***********************************************************

    /**
     * Enables or disables this Action and corresponding model.
     */
    public void setEnabled(boolean b) {
        getModel().setEnabled(b);
        super.setEnabled(b);
    }


    /**
     * Called when an action is performed on an associated AbstractButton.
     * This implementation is empty, as the behavior is configured
     * via the ButtonModel.
     */
	public void actionPerformed(ActionEvent e) {
	}
    
    // Getters and Setters **************************************************

    public ButtonModel getModel() {
        return model;
    }


    public boolean isValueBased() {
        return getModel() instanceof RadioButtonAdapter;
    }


}
