/*
 * Holds the selection state of the look-and-feel selector. A bean adapter over the manager's look
 * configurations feeds the configuration selection, and the selected configuration feeds a second
 * bean adapter that feeds the theme selection. Listeners on both selections and on the context
 * value call back through the static Of methods to apply, save or reload configurations. Applying
 * fires a property change that views such as ThemeSelectorPanel listen to.
 */
package com.jgoodies.lookandfeel.selector;

import com.jgoodies.binding.beans.BeanAdapter;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.binding.list.SelectionInList;
import com.jgoodies.binding.value.ValueModel;

import java.beans.PropertyChangeListener;

public final class LookAndFeelSelectionModel extends com.jgoodies.core.beans.PrintState {

    private final ValueModel context;
    private final BeanAdapter configurationBean;
    private final BeanAdapter themeBean;
    private final SelectionInList configurationSelection;
    private final SelectionInList themeSelection;
    /**
     * Kept so ConfigurationChangeListener can remove and re-add this same instance; it is assigned
     * in bindListeners rather than with the final fields.
     */
    private PropertyChangeListener selectionListener;

    public LookAndFeelSelectionModel(ValueModel context) {
        this.context = context;
        // The true argument makes the adapter observe changes of the bean's bound properties.
        configurationBean = new BeanAdapter(com.jgoodies.a.d.LookConfigurationManager.getLookConfigurations(), true);
        PropertyAdapter configurationValue = configurationBean.getValueModel(decode(""));
        PropertyAdapter selectedTheme = configurationBean.getValueModel(decode(""));
        // The selection holder of this list is the value model that themeBean below adapts, so the
        // theme side follows the selected configuration.
        configurationSelection = new SelectionInList(configurationValue,
                selectedTheme);
        themeBean = new BeanAdapter(selectedTheme, true);
        PropertyAdapter themeBeanValue = themeBean.getValueModel(decode(""));
        PropertyAdapter themeSelectionValue = themeBean.getValueModel(decode(""));
        themeSelection = new SelectionInList(themeBeanValue,
                themeSelectionValue);
        // Runs last, once every selection it listens to exists.
        bindListeners();
    }

    /**
     * Wires three listeners: a configuration change updates the theme bean and applies it, a theme
     * change re-applies the selected configuration, and a context change saves or reloads.
     */
    private void bindListeners() {
        configurationSelection
                .addPropertyChangeListener(
                        decode(""),
                        new ConfigurationChangeListener(
                                this, null));
        selectionListener = new SelectedConfigurationListener(
                this, null);
        themeSelection.addPropertyChangeListener(decode(""),
                selectionListener);
        context.addValueChangeListener(new EnabledStateListener(this, null));
    }

    public SelectionInList getConfigurationSelection() {
        return configurationSelection;
    }

    public SelectionInList getThemeSelection() {
        return themeSelection;
    }

    /**
     * The selection must be a LookConfiguration or null, or the cast throws ClassCastException.
     */
    public com.jgoodies.a.d.LookConfiguration getSelectedConfiguration() {
        return (com.jgoodies.a.d.LookConfiguration) configurationSelection
                .getSelection();
    }

    /**
     * Passes null as the old value; listeners such as ConfigurationUpdateListener read only the
     * new value.
     */
    private void applyConfiguration(com.jgoodies.a.d.LookConfiguration configuration) {
        firePropertyChange(decode(""), null, configuration);
    }

    /**
     * Stores the edited configurations in the manager, then re-points the adapter at whatever the
     * manager now returns, so later edits act on that instance.
     */
    private void saveLookConfigurations() {
        com.jgoodies.a.d.LookConfigurationManager
                .setLookConfigurations((com.jgoodies.a.d.LookConfigurations) configurationBean
                        .getBean());
        configurationBean.setBean(com.jgoodies.a.d.LookConfigurationManager.getLookConfigurations());
    }

    /**
     * Re-points the adapter at the manager's current configurations; EnabledStateListener calls
     * this when the context turns FALSE.
     */
    private void refreshConfigurationBean() {
        configurationBean.setBean(com.jgoodies.a.d.LookConfigurationManager.getLookConfigurations());
    }

    /**
     * @return the PropertyChangeListener that responds to changes in
     * the Theme selection.
     * @see #applyConfiguration(com.jgoodies.a.d.LookConfiguration)
     */
    static PropertyChangeListener selectionListenerOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        return lookAndFeelSelectionModel.selectionListener;
    }

    /**
     * @return the theme selection
     */
    static SelectionInList themeSelectionOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        return lookAndFeelSelectionModel.themeSelection;
    }

    /**
     * @return the bean adapter for the currently selected look configuration
     */
    static BeanAdapter themeBeanOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        return lookAndFeelSelectionModel.themeBean;
    }

    /**
     * Static bridges like this one let the listener classes reach private members of a given
     * model.
     */
    static void applyConfigurationOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel,
            com.jgoodies.a.d.LookConfiguration configuration) {
        lookAndFeelSelectionModel.applyConfiguration(configuration);
    }

    static void saveLookConfigurationsOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        lookAndFeelSelectionModel.saveLookConfigurations();
    }

    static void refreshConfigurationBeanOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        lookAndFeelSelectionModel.refreshConfigurationBean();
    }

    /**
     * XORs char i with HashCode[i % 5], so index 7 uses entry 2 and the result has the input's
     * length.
     */
    private static String decode(String a) {
        char[] b = a.toCharArray();
        int l = b.length;
        for (int i = 0; i < l; i++) {
            b[i] = (char) (b[i] ^ HashCode[i % 5]);
        }
        return new String(b);
    }

    private static final int[] HashCode = new int[] {
        0x4c, 0x55, 0x4c, 0x07, 0x58
    };
}
