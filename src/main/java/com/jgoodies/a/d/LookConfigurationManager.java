package com.jgoodies.a.d;

import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;
import com.jgoodies.swing.util.ComponentRefresher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Holds the supported looks, builds the look configurations from the
 * stored choice and applies and stores a chosen configuration.
 */
public final class LookConfigurationManager {

    private static List supportedInstances;

    private LookConfigurationManager() {
    }

    /**
     * Returns an instance of every look and feel that is supported here.
     */
    public static synchronized List getSupportedLookAndFeelInstances() {
        if (supportedInstances == null) {
            List instances = new ArrayList();
            instances.add(new PlasticLookAndFeel());
            instances.add(new Plastic3DLookAndFeel());
            UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
            for (int i = 0; i < infos.length; i++) {
                try {
                    LookAndFeel laf = (LookAndFeel) Class.forName(infos[i].getClassName()).newInstance();
                    if (laf.isSupportedLookAndFeel())
                        instances.add(laf);
                } catch (Exception e) {
                    // Skip looks that cannot be created.
                }
            }
            supportedInstances = instances;
        }
        return supportedInstances;
    }

    /**
     * Returns new look configurations; the stored choice is selected,
     * otherwise the current look.
     */
    public static LookConfigurations getLookConfigurations() {
        String lookName = AppContext.getUserPreferences().get(LookAndFeel.class.getName(), UIManager.getLookAndFeel().getClass().getName());
        List configurations = new ArrayList();
        LookConfiguration selection = null;
        for (Object each : getSupportedLookAndFeelInstances()) {
            LookAndFeel laf = (LookAndFeel) each;
            List themes = laf instanceof PlasticLookAndFeel
                    ? Collections.singletonList(PlasticLookAndFeel.getPlasticTheme())
                    : Collections.EMPTY_LIST;
            LookConfiguration configuration = new LookConfiguration(laf, themes, themes.isEmpty() ? null : themes.get(0));
            configurations.add(configuration);
            if (selection == null || laf.getClass().getName().equals(lookName))
                selection = configuration;
        }
        return new LookConfigurations(configurations, selection);
    }

    /**
     * Applies the selected configuration to the running program
     * and stores the choice in the user preferences.
     */
    public static void setLookConfigurations(LookConfigurations configurations) {
        LookConfiguration selection = configurations.getSelection();
        if (selection == null)
            return;
        LookAndFeel laf = selection.getLookAndFeel();
        try {
            if (laf instanceof PlasticLookAndFeel && selection.getTheme() != null)
                PlasticLookAndFeel.setPlasticTheme((PlasticTheme) selection.getTheme());
            UIManager.setLookAndFeel(laf);
        } catch (UnsupportedLookAndFeelException e) {
            return;
        }
        ComponentRefresher.refreshAll();
        AppContext.getUserPreferences().put(LookAndFeel.class.getName(), laf.getClass().getName());
    }
}
