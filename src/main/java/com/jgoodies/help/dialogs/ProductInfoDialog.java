package com.jgoodies.help.dialogs;

import com.jgoodies.app.StandardDialog;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.help.HelpManager;
import com.jgoodies.f.panels.LabeledPanel;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A standard dialog that presents a main component in a tabbed pane.
 *
 */
@SuppressWarnings("serial")
public class ProductInfoDialog extends StandardDialog{
    private final JComponent content;

    
    /**
     * Constructs a dialog using the given owner and main component.
     * If the component is {@code null}, a default content is created.
     *
     * @param owner     the parent frame
     * @param content   the main component to be shown in the dialog
     */
    public ProductInfoDialog(Frame owner, JComponent content) {
        super(owner);
        this.content = content != null ?
                content :
                createDefaultContent();
    }


    // Composing the Dialog's Main Components *******************************

    protected JComponent createDefaultContent() {
        return new UpdateInfoPanel().getComponent();
    }


    /**
     * Returns the main component - a panel with the tabs
     * and a button bar.
     *
     * @return the main component to be hosted by the dialog
     */
    @Override
    protected JComponent createMainComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTabs(), BorderLayout.CENTER);
        panel.add(createHelpOkButtonBar(), BorderLayout.SOUTH);
        return panel;
    }


    /**
     * Creates the header component that shows the application name,
     * a description and an icon.
     *
     * @return the header component
     */
    @Override
    protected JComponent createExtraComponent() {
        return new LabeledPanel(
            decrypt("") + AppContext.getConfig().getShortName(),
            decrypt(""),
            ResourceManager.getIcon(decrypt("")));
    }


    protected JComponent createTabs() {
        JTabbedPane tabs = new JTabbedPane();
        tabs.add(decrypt(""), content);
        tabs.add(decrypt(""), createSidePanel());
        return tabs;
    }


    /**
     * Creates and returns a button bar with the action button
     * from {@link #createHelpAction()} and the OK button.
     *
     * @return the button bar
     */
    protected JComponent createHelpOkButtonBar() {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.addGlue();
        builder.addGridded(new JButton(createHelpAction()));
        builder.addRelatedGap();
        builder.addGridded(createOkButton (true));
        builder.getPanel().setBorder(Borders.BUTTON_BAR_GAP_BORDER);
        return builder.getPanel();
    }


    // Overriding Framework Methods *****************************************

    /**
     * Scales the preferred size of the given component.
     *
     * @param comp  the component to configure
     */
    @Override
    protected void configureContent(JComponent comp) {
        ScaleFactor.ONE.scalePreferredSize(comp);
    }


    // Creating the Main Component Panels ***********************************


    /**
     * Creates the panel shown in the second tab.
     *
     * @return the panel with border
     */
    protected JComponent createSidePanel() {
        JPanel panel = new SystemPropertiesPanel();
        int cWidth = Sizes.dialogUnitXAsPixel(100, panel);
        panel.setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(cWidth));
        panel.setBorder(Borders.TABBED_DIALOG_BORDER);
        panel.setOpaque(false);
        return panel;
    }


    /**
     * Creates and returns the action that invokes {@link #openHomepage()}.
     *
     * @return the action
     */
    protected Action createHelpAction() {
        return new OpenHomepageAction(this, null);
    }


    /**
     * Closes this dialog and shows the URL looked up from the resources.
     */
    protected void openHomepage() {
        closeDialog();
        HelpManager.showUrl(ResourceManager.getResourceUrl(
            ResourceManager.getString(decrypt(""))));
    }

    
    private static String decrypt(String str) {
        final char[] key = { 7, 98, 46, 40, 112 };
        char[] value = str.toCharArray();
        for(int index = 0, length = value.length; index < length; index++) {
            value[index] = (char) (value[index] ^ key[index % key.length]);
        }
        return new String(value);
    }

}
