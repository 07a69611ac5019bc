package com.jgoodies.actionui;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.actions.ModelAction;
import com.jgoodies.swing.components.StyledToggleButton;
import com.jgoodies.swing.components.PopupButtonPanel;
import com.jgoodies.a.h.ToolButton;
import com.jgoodies.swing.util.LookAndFeelChoice;
import com.jgoodies.swing.util.Toggle;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * A builder for <code>JToolBar</code>.
 * Buttons added by this builder are configured with
 * the builder's border and margin styles.
 *
 */
public class ToolBarBuilder {

    private static Toggle defaultStyle = LookAndFeelChoice.NOT_WINDOWS_LOOK;

    private static Toggle defaultButtonStyle = LookAndFeelChoice.WINDOWS_LOOK;

    private Toggle style            = getDefaultStyle();
    private Toggle buttonStyle      = getDefaultButtonStyle();
    private final JToolBar toolBar;


    // Instance Creation ****************************************************

    /**
     * Creates an initially empty <code>ToolBarBuilder</code> using the default style.
     */
    public ToolBarBuilder() {
        this("", null);
    }


    /**
     * Creates an initially empty <code>ToolBarBuilder</code> using the default style
     * for the given tool bar name.
     *
     * @param name the name of the tool bar
     */
    public ToolBarBuilder(String name) {
        this(name, null);
    }


    /**
     * Creates an initially empty <code>ToolBarBuilder</code> using the default style
     * for the given tool bar name.
     *
     * @param name the name of the tool bar
     * @param layout the client property value set on the tool bar
     */
    public ToolBarBuilder(String name, Object layout) {
        toolBar = new JToolBar(name);
        configureToolBar();
        setClientProperty(layout);
    }
    
    
    // Accessing Style Defaults *********************************************
    
    
    public static Toggle getDefaultStyle() {
        return defaultStyle;
    }


    public static Toggle getDefaultButtonStyle() {
        return defaultButtonStyle;
    }


    // Accessing the Styles *************************************************

    /**
    * Returns the border style used for buttons added by the current
    * <code>ToolBarBuilder</code>.
    */
    public final Toggle getStyle() {
        return style;
    }


    /**
    * Returns the margin style used for buttons added by the current
    * <code>ToolBarBuilder</code>.
    */
    public final Toggle getButtonStyle() {
        return buttonStyle;
    }



    /**
     * Method for accessing a configured <code>JToolBar</code>
     * of the current <code>ToolBarBuilder</code>.
     *
     * @return a configured <code>JToolBar</code>
     */
    public final JToolBar getToolBar() {
        return toolBar;
    }


    protected void configureToolBar() {
        getToolBar().setRollover(true);
        getToolBar().setFloatable(false);
    }


    // Adding and Configuring Components ************************************

    /**
    * Sets a client property of the tool bar.
    *
    * @param layout - the client property value
    */
    public final void setClientProperty(Object layout) {
        getToolBar().putClientProperty(decode(""), layout);
    }


    public void addSmallGap() {
        addGap(6);
    }


    public void addLargeGap() {
        addGap(12);
    }


    public void addGap(int pixel) {
        addComponent(Box.createRigidArea(new Dimension(pixel, pixel)));
    }


    public void addGlue() {
        addComponent(Box.createGlue());
    }


    public void addComponent(PopupButtonPanel item) {
        item.addTo(getToolBar());
    }


    public Component addComponent(Component component) {
        return getToolBar().add(component);
    }
    
    public static boolean toggled;


    /**
     * Adds the specified <code>javax.swing.Action</code>
     * to the current tool bar as a <code>ToolButton</code>
     * configured with this builder's styles.
     *
     * @param action a <code>javax.swing.Action</code>
     * @return the newly created <code>JButton</code>
     * A <code>ModelAction</code> is added as by
     * 	{@link #addToggle(ModelAction)}
     */
    public AbstractButton addAction(Action action) {
    		boolean k = toggled;
    		if (action instanceof ModelAction) {
    			return addToggle((ModelAction) action);
    		}
            ToolButton button = new ToolButton(action);
            button.setBorderStyle(getStyle());
            button.setMarginStyle(getButtonStyle());
            addComponent(button);
    		if (PrintState.counter != 0) {
    			toggled = !k;
    		}
            return button;
    }


    /**
     * Adds the specified ModelAction in a JToggleButton
     * to the current tool bar. The button uses the action's model
     * and is configured with this builder's styles.
     *
     * @param action a ModelAction
     * @return the newly created JToggleButton
     * @see com.jgoodies.actions.ModelAction
     */
    public JToggleButton addToggle(ModelAction action) {
		boolean k = toggled;
        StyledToggleButton button = new StyledToggleButton(action);
        button.setModel(action.getModel());
        button.setBorderStyle   (getStyle());
        button.setMarginStyle   (getButtonStyle());
        addComponent(button);
		if (k) {
			int v = PrintState.counter + 1;
			PrintState.counter = v;
		}
        return button;
    }

    /** Decodes an obfuscated string literal. */
    private static String decode(String str) {
		char[] ca = str.toCharArray();
		for (int i= 0; i < ca.length; i++) 
			ca[i] = (char) (ca[i] ^ 0x0000 ^ ((i % 5) == 0 ? 0x0017 : 
			((i % 5) == 1 ? 0x0004 :
			((i % 5) == 2 ? 0x005e :
			((i % 5) == 3 ? 0x0021 : 0x004d)))));
		return new String(ca);
	}
}
