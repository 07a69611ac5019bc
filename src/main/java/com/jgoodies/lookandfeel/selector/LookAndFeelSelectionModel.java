package com.jgoodies.lookandfeel.selector;

import com.jgoodies.c.d.bb;

import java.beans.PropertyChangeListener;

public final class LookAndFeelSelectionModel extends com.jgoodies.c.e.i {

    private final bb context;
    private final com.jgoodies.c.e.j configurationBean;
    private final com.jgoodies.c.e.j themeBean;
    private final com.jgoodies.c.b.a configurationSelection;
    private final com.jgoodies.c.b.a themeSelection;
    private PropertyChangeListener selectionListener;

    public LookAndFeelSelectionModel(bb context) {
        this.context = context;
        configurationBean = new com.jgoodies.c.e.j(com.jgoodies.a.d.c.getLookConfigurations(), true);
        com.jgoodies.c.e.k configurationValue = configurationBean.getValueModel(decode(""));
        com.jgoodies.c.e.k selectedTheme = configurationBean.getValueModel(decode(""));
        configurationSelection = new com.jgoodies.c.b.a(configurationValue,
                selectedTheme);
        themeBean = new com.jgoodies.c.e.j(selectedTheme, true);
        com.jgoodies.c.e.k themeBeanValue = themeBean.getValueModel(decode(""));
        com.jgoodies.c.e.k themeSelectionValue = themeBean.getValueModel(decode(""));
        themeSelection = new com.jgoodies.c.b.a(themeBeanValue,
                themeSelectionValue);
        bindListeners();
    }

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

    public com.jgoodies.c.b.a getConfigurationSelection() {
        return configurationSelection;
    }

    public com.jgoodies.c.b.a getThemeSelection() {
        return themeSelection;
    }

    public com.jgoodies.a.d.a getSelectedConfiguration() {
        return (com.jgoodies.a.d.a) configurationSelection
                .getSelection();
    }

    private void applyConfiguration(com.jgoodies.a.d.a configuration) {
        a(decode(""), null, configuration);
    }

    private void saveLookConfigurations() {
        com.jgoodies.a.d.c
                .setLookConfigurations((com.jgoodies.a.d.b) configurationBean
                        .getBean());
        configurationBean.setBean(com.jgoodies.a.d.c.getLookConfigurations());
    }

    private void refreshConfigurationBean() {
        configurationBean.setBean(com.jgoodies.a.d.c.getLookConfigurations());
    }

    /**
     * @return the PropertyChangeListener that responds to changes in
     * the Theme selection.
     * @see #applyConfiguration(com.jgoodies.a.d.a)
     */
    static PropertyChangeListener selectionListenerOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        return lookAndFeelSelectionModel.selectionListener;
    }

    /**
     * @return the theme selection
     */
    static com.jgoodies.c.b.a themeSelectionOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        return lookAndFeelSelectionModel.themeSelection;
    }

    /**
     * @return the bean adapter for the currently selected look configuration
     */
    static com.jgoodies.c.e.j themeBeanOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel) {
        return lookAndFeelSelectionModel.themeBean;
    }

    static void applyConfigurationOf(
            LookAndFeelSelectionModel lookAndFeelSelectionModel,
            com.jgoodies.a.d.a configuration) {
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
