// Stand-in for the preferences adapter of the value binding library (outside code).
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.AbstractValueModel;

import java.util.prefs.Preferences;

/**
 * Reads and writes one key of a Preferences node; the type of the default
 * value (Boolean, Integer or String) tells how the value is stored.
 */
public class PreferencesAdapter extends AbstractValueModel {

    private final Preferences prefs;
    private final String key;
    private final Object defaultValue;

    public PreferencesAdapter(Preferences prefs, String key, Object defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object getValue() {
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(prefs.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(prefs.getInt(key, ((Integer) defaultValue).intValue()));
        }
        return prefs.get(key, (String) defaultValue);
    }

    public void setValue(Object newValue) {
        Object oldValue = getValue();
        if (defaultValue instanceof Boolean) {
            prefs.putBoolean(key, ((Boolean) newValue).booleanValue());
        } else if (defaultValue instanceof Integer) {
            prefs.putInt(key, ((Integer) newValue).intValue());
        } else {
            prefs.put(key, (String) newValue);
        }
        fireValueChange(oldValue, newValue);
    }
}
