/*
 * Reacts when the model's configuration selection reports a new look configuration, taken from the
 * event's new value. It detaches the model's theme-selection listener, points the theme bean at
 * the configuration and reattaches the listener. Then it has the model apply the configuration,
 * which fires the model's own property change.
 */
package com.jgoodies.lookandfeel.selector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ConfigurationChangeListener implements PropertyChangeListener {

    private final LookAndFeelSelectionModel model;

    private ConfigurationChangeListener(LookAndFeelSelectionModel model) {
        this.model = model;
    }

    /**
     * Switches the theme bean to the newly selected configuration while the
     * theme selection listener is detached. Finally, applies the selected
     * configuration.
     */
    public void propertyChange(PropertyChangeEvent e) {
        com.jgoodies.a.d.LookConfiguration configuration = (com.jgoodies.a.d.LookConfiguration) e.getNewValue();
        // Detaching first keeps the theme change caused by the bean swap from reaching the
        // selection listener, so the configuration is applied once, at the end.
        LookAndFeelSelectionModel.themeSelectionOf(model)
                .removePropertyChangeListener(decode(""),
                        LookAndFeelSelectionModel.selectionListenerOf(model));

        LookAndFeelSelectionModel.themeBeanOf(model).setBean(configuration);
        LookAndFeelSelectionModel.themeSelectionOf(model)
                .addPropertyChangeListener(decode(""),
                        LookAndFeelSelectionModel.selectionListenerOf(model));
        LookAndFeelSelectionModel.applyConfigurationOf(model, configuration);
    }

    /**
     * Package constructor; the marker is ignored and callers pass null.
     */
    ConfigurationChangeListener(LookAndFeelSelectionModel model, AccessMarker marker) {
        this(model);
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
		0x5f, 0x0e, 0x59, 0x1a, 0x39
	};
}
