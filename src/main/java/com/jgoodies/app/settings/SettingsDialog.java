package com.jgoodies.app.settings;

import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.app.StandardDialog;
import com.jgoodies.app.BaseFrame;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.lookandfeel.selector.LookAndFeelSelectionModel;
import com.jgoodies.lookandfeel.selector.ThemeSelectorPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The settings dialog panel that holds three individual settings pages,
 * each in a separate page of a JTabbedPane.
 *
 * @see PresentationSettingsPanel
 * @see ChartSettingsPanel
 */
public class SettingsDialog extends StandardDialog {

    /**
     * A model of tree data.
     */

	protected final AbstractTreeModel treeModel;

	public static int updateCounter;


    // Instance Creation
    // --------------------------------------------------------------------

    /**
     * Constructs a SettingsDialog based on the given owner
     * and the tree model, which holds the settings to change.
     *
     * @param owner  the owner of this dialog
     * @param treeModel the model that holds the settings to change
     */
    public SettingsDialog(BaseFrame owner, AbstractTreeModel treeModel) {
        super(owner);
        this.treeModel = treeModel;
    }


    // Building
    // --------------------------------------------------------------------

    /**
     * Creates and returns the extra component of this dialog.
     *
     * @return the dialog's extra component
     */
    protected JComponent createExtraComponent() {
        return new com.jgoodies.f.panels.LabeledPanel(
            decode(""),
            decode(""),
            ResourceManager.getIcon(decode("")));
    }


    /**
     * Builds and returns the main component: a panel that holds
     * the tabbed pane and the button bar from {@code createButtonBar()}.
     *
     * @return the main component
     */
    @Override
    protected JComponent createMainComponent() {
        JPanel panel = new JPanel(new BorderLayout());

        JTabbedPane tabbedPane = createTabbedPane();
        panel.add(tabbedPane, BorderLayout.CENTER);

        panel.add(createButtonBar(), BorderLayout.SOUTH);

        return panel;
    }

    /**
     * Creates the tabbed pane with the three settings pages.
     *
     * @return the created tabbed pane
     */
    protected JTabbedPane createTabbedPane() {

        PresentationSettingsPanel presentationPanel =
            new PresentationSettingsPanel(
                treeModel.presentationSettings(),
                getModel());
        ChartSettingsPanel chartPanel =
            new ChartSettingsPanel(
                treeModel.chartSettings(),
                getModel());
        ThemeSelectorPanel themePanel = 
            new ThemeSelectorPanel(new LookAndFeelSelectionModel(getModel()));

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(decode(""), presentationPanel.getComponent());
        tabbedPane.addTab(decode(""), chartPanel.getComponent());
        tabbedPane.addTab(decode(""), themePanel.getComponent());
        return tabbedPane;
    }


    // Overriding Hook Methods
    //------------------------------------------------------------------

    protected void onWindowClosing() {
        okAndClose();
    }

    /**
     * Configures the given content component via {@code ScaleFactor.ONE}.
     *
     * @param contentComponent	the component to configure
     */
    @Override
    protected void configureContent(JComponent contentComponent) {
        ScaleFactor.ONE.scalePreferredSize(contentComponent);
    }

    /**
     * XOR-decodes an obfuscated string literal with a five-value key cycle.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char ch = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}
