package com.jgoodies.a.d;

import com.jgoodies.core.beans.PrintState;

import java.util.List;

import javax.swing.LookAndFeel;

/**
 * A look configuration: a look and feel, the themes it offers
 * and the theme selected for it.
 */
public final class LookConfiguration extends PrintState {

    private final LookAndFeel lookAndFeel;
    private final List themes;
    private Object theme;

    LookConfiguration(LookAndFeel lookAndFeel, List themes, Object theme) {
        this.lookAndFeel = lookAndFeel;
        this.themes = themes;
        this.theme = theme;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    public List getThemes() {
        return themes;
    }

    public Object getTheme() {
        return theme;
    }
}
