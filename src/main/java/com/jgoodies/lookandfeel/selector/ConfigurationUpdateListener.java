/*
 * Updates a ThemeSelectorPanel when the model applies a look configuration. It scrolls the theme
 * list to its selection, enables that list only when the configuration has themes, and re-renders
 * the preview with the configuration's look and feel and theme.
 */
package com.jgoodies.lookandfeel.selector;

import com.jgoodies.looks.plastic.PlasticTheme;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ConfigurationUpdateListener implements PropertyChangeListener {

    private final ThemeSelectorPanel panel;
    
    private ConfigurationUpdateListener(ThemeSelectorPanel panel) {
        this.panel = panel;
    }

	public void propertyChange(PropertyChangeEvent e) {
		com.jgoodies.a.d.LookConfiguration configuration = (com.jgoodies.a.d.LookConfiguration) e.getNewValue();
		boolean noThemes = configuration.getThemes().isEmpty();

		ThemeSelectorPanel.themeListOf(panel).ensureIndexIsVisible(
				ThemeSelectorPanel.themeListOf(panel).getSelectedIndex());
		ThemeSelectorPanel.themeListOf(panel).setEnabled(noThemes == false);

		// The theme must be a PlasticTheme or null, or the cast throws ClassCastException.
		ThemeSelectorPanel.previewOf(panel)
				.applyLookAndFeel(
						configuration.getLookAndFeel(),
						(PlasticTheme) configuration.getTheme());
	}

    ConfigurationUpdateListener(ThemeSelectorPanel panel, PanelAccessMarker marker) {
    	this(panel);
    }

}
