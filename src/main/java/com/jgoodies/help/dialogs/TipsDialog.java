package com.jgoodies.help.dialogs;

import com.jgoodies.app.StandardDialog;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.swing.util.ScaleFactor;
import com.jgoodies.binding.adapter.PreferencesAdapter;
import com.jgoodies.binding.adapter.ToggleButtonAdapter;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.f.ui.Components;
import com.jgoodies.f.ui.HtmlStyles;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows application tips. The resource names of the tips are read
 * from a simple text file, one name per line; each name is resolved
 * relative to the directory of that file.
 */

public final class TipsDialog extends StandardDialog {

    private static final Boolean trueValue  = Boolean.TRUE;
    private static final Integer zero = new Integer(0);

    private static final Logger logger =
       Logger.getLogger(decode(""));

    /**
     * Values stored in the user preferences: whether the tips
     * are shown on startup, and the index of the last shown tip.
     */
    private static PreferencesAdapter  showOnStartup;
    private static PreferencesAdapter  pageIndex;

    // Instance Fields *********************************************************

    private JEditorPane editor;
    private List tips;


    // Instance Creation *******************************************************

    public TipsDialog(Frame parent, String tipsFile) {
        super(parent, decode(""));
        pageIndex = new PreferencesAdapter(
                AppContext.getUserPreferences(),
                decode(""),
                zero);
        loadTips(tipsFile);
    }

    // Checked Dialog Behavior *************************************************

    public static boolean isShowOnStartup() {
        return getPreferences().getBoolean();
    }

    public static PreferencesAdapter getPreferences() {
        if (showOnStartup == null)  {
            showOnStartup = new PreferencesAdapter(
                AppContext.getUserPreferences(),
                decode(""),
                trueValue);
        }
        return showOnStartup;
    }

    @Override
    protected JComponent createMainComponent() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createEditorPanel(),  BorderLayout.CENTER);
        panel.add(createOptionsPanel(), BorderLayout.SOUTH);
        return panel;
    }


    // Helper Code *************************************************************

    private JPanel createEditorPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        editor = Components.createEditorPane(false, false);
        editor.setMargin(new Insets(0, 10, 0, 5));
        showNextTip();
        panel.add(new JScrollPane(editor));
        panel.setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(320));
        return panel;
    }


    private JComponent createOptionsPanel() {
        JCheckBox cb = new JCheckBox(decode(""));
        cb.setModel(createButtonModel(getPreferences()));
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.setDefaultButtonBarGapBorder();
        builder.addFixed(cb);
        builder.addUnrelatedGap();
        builder.addGlue();
        builder.addGridded(createPreviousButton());
        builder.addGridded(createNextButton());
        builder.addUnrelatedGap();
        builder.addGridded(createOkButton(true));
        return builder.getPanel();
    }

    @Override
    protected void configureContent(JComponent content) {
        ScaleFactor.DEFAULT.scalePreferredSize(content);
    }

    private ButtonModel createButtonModel(ValueModel property) {
        return new ToggleButtonAdapter(createBinding(property));
    }


    private JButton createPreviousButton() {
        JButton button = new JButton(decode(""));
        button.addActionListener(new PreviousTipListener(this));
        return button;
    }

    private JButton createNextButton() {
        JButton button = new JButton(decode(""));
        button.addActionListener(new NextTipListener(this));
        return button;
    }

    @Override
    public void closeDialog() {
        apply();
        super.closeDialog();
    }

    private void showNextTip() {
        if (tips.isEmpty()) {
            return;
        }
        int index = pageIndex.getInt();
        index = (index + 1) >= tips.size() ? 0 : index + 1;
        pageIndex.setInt(index);
        showTip((String) tips.get(index));
    }

    private void showPreviousTip() {
        if (tips.isEmpty()) {
            return;
        }
        int index = pageIndex.getInt();
        index = (index - 1) < 0 ? tips.size() - 1 : index - 1;
        pageIndex.setInt(index);
        showTip((String) tips.get(index));
    }

    /**
     * Returns the directory part of the file with the specified name.
     *
     * @param filename   the name of a file, which path is requested
     * @return  the path of the specified file including the trailing slash;
     *       or an empty string if the filename does not specify a path
     */
    private String getDirectory(String filename) {
        int slash    = '/';
        int lastSlash = filename.lastIndexOf(slash);
        return lastSlash == -1
             ? ""
             : filename.substring(0, lastSlash + 1);
    }


    /**
     * Reads the names of tips from the specified <code>fileName</code>
     * and stores them in the internal tips list. Each path is
     * expected to be on its own line; leading or trailing spaces
     * are trimmed and empty lines are skipped. Each path is prefixed
     * with the directory of the specified file.<p>
     *
     * IOExceptions are logged.
     *
     * @param filename   the name of the file that contains the names of tips.
     */
    private void loadTips(String filename) {
        tips = new ArrayList();
        InputStream in = null;
        String directory = getDirectory(filename);
        try {
            in = ResourceManager.getResourceStream(filename);
            if (null == in) {
                return;
            }
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isr);
            try {
                String line;
                do {
                    line = reader.readLine();
                    if (line != null) {
                        line = line.trim();
                        if (line.length() > 0) {
                            tips.add(directory + line);
                        }
                    }
                } while (line != null);
            } catch (IOException e) {
                logger.log(Level.WARNING,
                        decode("") + filename,
                        e);
            } finally {
                // Close the reader, even if errors happened.
                try { reader.close(); }
                catch (IOException ex) {
                    logger.log(Level.WARNING,
                            decode(""),
                            ex);
                }
            }
        }  finally {
        	try { if (in != null) in.close(); }
        	catch (IOException ex) {
        		logger.log(Level.WARNING,
        				decode(""),
        				ex);
        	}
        }
    }

    private void showTip(String tip) {
        URL url = ResourceManager.getResourceUrl(tip);
        try {
            editor.setPage(url);
            HtmlStyles.applyStyles(editor);
        } catch (IOException e) {
            // We failed to load the HTML
            if (url != null) {
                logger.warning(decode("") + url);
            }
        }
    }


    // Access for the button listeners *****************************************

    static void callShowPreviousTip(TipsDialog dialog) {
        dialog.showPreviousTip();
    }

    static void callShowNextTip(TipsDialog dialog) {
        dialog.showNextTip();
    }

    // Decoded Magic ***********************************************************

    private static String decode(String s) {
        char ac[] = s.toCharArray();

        for (int i = 0, j = ac.length; i < j; i++) {
            ac[i] ^= switch (i % 5) {
                case 0  -> 0x7B;
                case 1  -> 0x6A;
                case 2  -> 0x77;
                case 3  -> 0x7D;
                default -> 0x52;
            };
        }
        return new String(ac);
    }
}
