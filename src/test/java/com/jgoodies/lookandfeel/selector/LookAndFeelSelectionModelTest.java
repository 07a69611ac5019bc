/*
 * Each test runs under a config whose first value is its own name. tearDown removes the user
 * preferences node, restores the earlier config and puts the earlier look and feel back on the
 * event thread, so look changes do not reach other tests. Configurations are found by the exact
 * class of their look and feel. Calls that select or install a look run inside invokeAndWait, so
 * Swing state is changed on the event thread and has settled before the assertions read it.
 */
package com.jgoodies.lookandfeel.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.a.d.LookConfiguration;
import com.jgoodies.a.d.LookConfigurations;
import com.jgoodies.a.d.LookConfigurationManager;
import com.jgoodies.app.lifecycle.AppConfig;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Lists the supported looks and themes, selects a configuration in the
 * selection model and applies a chosen look as the selector and the start do.
 */
class LookAndFeelSelectionModelTest {

    /**
     * Saved in setUp and restored in tearDown.
     */
    private AppConfig oldConfig;
    private LookAndFeel oldLook;

    @BeforeEach
    void setUp() {
        oldConfig = AppContext.getConfig();
        oldLook = UIManager.getLookAndFeel();
        AppContext.setConfig(new AppConfig("lookselectiontest", "", "", "", "", "", "", "", "", "", "", "", "", ""));
    }

    @AfterEach
    void tearDown() throws Exception {
        // Removed while the test's config is still set, before the earlier config comes back.
        AppContext.getUserPreferences().removeNode();
        AppContext.setConfig(oldConfig);
        SwingUtilities.invokeAndWait(() -> {
            try {
                // setLookAndFeel throws checked exceptions, which are wrapped to leave the lambda.
                UIManager.setLookAndFeel(oldLook);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static LookConfiguration configurationOf(LookConfigurations configurations, Class lookClass) {
        // Compares classes with ==, so a subclass of the wanted look does not match it; fails with
        // the class when no configuration has that class.
        for (Object each : configurations.getConfigurations()) {
            if (((LookConfiguration) each).getLookAndFeel().getClass() == lookClass)
                return (LookConfiguration) each;
        }
        throw new AssertionError(lookClass);
    }

    @Test
    void listsTheSupportedLooksWithTheirThemes() {
        LookConfigurations configurations = LookConfigurationManager.getLookConfigurations();
        LookConfiguration plastic = configurationOf(configurations, PlasticLookAndFeel.class);
        // Plastic lists just the current plastic theme, which is also its selected theme, while
        // Metal lists no themes.
        assertEquals(List.of(PlasticLookAndFeel.getPlasticTheme()), plastic.getThemes());
        assertSame(PlasticLookAndFeel.getPlasticTheme(), plastic.getTheme());
        assertTrue(configurationOf(configurations, MetalLookAndFeel.class).getThemes().isEmpty());
        assertTrue(configurations.getConfigurations().contains(configurations.getSelection()));
    }

    @Test
    void selectingAConfigurationSwitchesTheThemeBeanAndNotifiesThePreview() throws Exception {
        List<PropertyChangeEvent> events = new ArrayList<>();
        LookConfiguration[] plastic = new LookConfiguration[1];
        LookAndFeelSelectionModel[] model = new LookAndFeelSelectionModel[1];
        SwingUtilities.invokeAndWait(() -> {
            // The one-element arrays carry the model and the configuration out of the event-thread
            // lambda.
            model[0] = new LookAndFeelSelectionModel(new ValueHolder());
            model[0].addPropertyChangeListener("", events::add);
            plastic[0] = configurationOf(LookConfigurationManager.getLookConfigurations(), PlasticLookAndFeel.class);
            model[0].getConfigurationSelection().setSelection(plastic[0]);
        });
        assertSame(plastic[0], model[0].getSelectedConfiguration());
        assertSame(plastic[0], LookAndFeelSelectionModel.themeBeanOf(model[0]).getBean());
        // Events are collected in order, and the last one carries the chosen configuration as its
        // new value.
        assertSame(plastic[0], events.get(events.size() - 1).getNewValue());
    }

    @Test
    void appliesTheChosenLookAndSelectsItAgainAtTheNextStart() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            LookConfigurations configurations = LookConfigurationManager.getLookConfigurations();
            configurations.setSelection(configurationOf(configurations, Plastic3DLookAndFeel.class));
            // Installs the look, as UIManager then shows, and stores the selection that the next
            // getLookConfigurations reads back, as the next start would.
            LookConfigurationManager.setLookConfigurations(configurations);
        });
        assertSame(Plastic3DLookAndFeel.class, UIManager.getLookAndFeel().getClass());
        assertSame(Plastic3DLookAndFeel.class,
                LookConfigurationManager.getLookConfigurations().getSelection().getLookAndFeel().getClass());
    }

    @Test
    void theDialogsApplyInstallsTheStoredLook() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            LookConfigurations configurations = LookConfigurationManager.getLookConfigurations();
            configurations.setSelection(configurationOf(configurations, Plastic3DLookAndFeel.class));
            LookConfigurationManager.setLookConfigurations(configurations);
            try {
                // Metal goes in first, so the final check shows that the model itself installed
                // Plastic3D again.
                UIManager.setLookAndFeel(new MetalLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ValueHolder dialogTrigger = new ValueHolder();
            new LookAndFeelSelectionModel(dialogTrigger);
            // Setting the trigger acts as the dialog's apply and installs the stored Plastic3D
            // selection.
            dialogTrigger.setValue(Boolean.TRUE);
        });
        assertSame(Plastic3DLookAndFeel.class, UIManager.getLookAndFeel().getClass());
    }
}
