package com.jgoodies.help.dialogs;

import com.jgoodies.app.LazyComponent;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.core.beans.PrintState;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.f.ui.Components;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A component that presents a description, the update host and a link.
 *
 */
public class UpdateInfoPanel extends LazyComponent {

    // Instance Creation ****************************************************

    /**
     * Constructs an UpdateInfoPanel.
     */
    public UpdateInfoPanel() {
        // Do nothing
    }


    // Building *************************************************************

    private JComponent headerPanel;
    private JComponent hostPanel;
    private JComponent linkPanel;


    /**
     * Initializes all components that will appear in this lazy component.
     */
    protected void initPanels() {
        headerPanel = Components.createLabel    (AppContext.getConfig().getDescription());
        hostPanel   = Components.createTextArea (buildHostLabel());
        linkPanel   = Components.createWrappedTextArea(ResourceManager.getString(decrypt("")));
    }


    /**
     * Builds the panel's JComponent.
     *
     * @return the panel's JComponent
     */
    @Override
    protected JComponent createComponent() {
        boolean quietMode = LaunchTracker.quietMode;
        initPanels();
        FormLayout        layout  = new FormLayout(decrypt(""), decrypt(""));
        PanelBuilder      builder = new PanelBuilder(layout);
        builder.getPanel().setOpaque(false);
        builder.getPanel().setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(410));
        builder.setBorder(Borders.DIALOG_BORDER);

        CellConstraints cc = new CellConstraints();
        builder.add(headerPanel, cc.xy (1, 1));
        builder.add(hostPanel,   cc.xy (1, 2));
        builder.add(linkPanel,   cc.xy (1, 4, decrypt("")));
        builder.add(createLinkPanel(), cc.xy (1, 6, decrypt("")));
        JPanel panel = builder.getPanel();
        if (PrintState.state != 0) {
            LaunchTracker.quietMode = !quietMode;
        }
        return panel;
    }


    // Building Helper Code *************************************************

    /**
     * Builds and answers the title label component for the update URL.
     *
     * @return the label component for the link
     */
    protected JComponent createLinkPanel() {
        return Components.createTitleLabel(getUpdateUrl());
    }


    /**
     * Returns the url text looked up from the resources.
     *
     * @return  url text
     */
    protected String getUpdateUrl() {
        return ResourceManager.getString(decrypt(""));
    }


    /*
     * Builds and answers a string label that includes the check frequency
     * and the host to check for updates.
     *
     * @return the label with the check frequency and update host
     */
    private String buildHostLabel() {
        String updateServer = AppContext.getConfig().getUpdateServer();
        try { updateServer = new URL(updateServer).getHost(); }
        catch (MalformedURLException ex) {
            Logger logger = Logger.getLogger(decrypt(""));
            logger.warning(decrypt("") + updateServer);
        }
        String checkFrequency = AppContext.getConfig().getCheckFrequency();
        return
            decrypt("") + checkFrequency + decrypt("") + updateServer;

    }


    private static String decrypt(String str) {
        final char[] key = { 85, 81, 121, 121, 2 };
        char[] value = str.toCharArray();
        for(int index = 0, length = value.length; index < length; index++) {
            value[index] = (char) (value[index] ^ key[index % key.length]);
        }
        return new String(value);
    }

}
