package com.jgoodies.lookandfeel.selector;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ListVisibilityAdapter extends ComponentAdapter {

    private final ThemeSelectorPanel panel;

    private ListVisibilityAdapter(ThemeSelectorPanel panel) {
        this.panel = panel;
    }

    /**
     * To ensure on a shown selector that the selected Look and Feel and
     * selected Theme are visible, we compute their indices and scroll to them.
     */
    @Override
    public void componentShown(ComponentEvent e) {
        int configIndex = ThemeSelectorPanel.configurationListOf(panel).getSelectedIndex();
        ThemeSelectorPanel.configurationListOf(panel).ensureIndexIsVisible(configIndex);
        int themeIndex = ThemeSelectorPanel.themeListOf(panel).getSelectedIndex();
        ThemeSelectorPanel.themeListOf(panel).ensureIndexIsVisible(themeIndex);
    }

    ListVisibilityAdapter(ThemeSelectorPanel panel, PanelAccessMarker marker) {
        this(panel);
    }

}
