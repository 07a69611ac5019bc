package com.jgoodies.ui.actions;

import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.actions.ModelAction;
import com.jgoodies.actionui.MenuBuilder;
import com.jgoodies.app.lifecycle.AppContext;
import com.jgoodies.macos.MacIntegration;
import com.jgoodies.app.main.AbstractTreeModel;

import java.awt.Insets;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Builds and configures the main frame's menu bar.
 */
public abstract class MenuBarBuilder {
	
    
    protected JMenu rootMenu;
    

    // Creating the MenuBar **************************************************
    
    public abstract void initActions();
    
    public abstract void refreshMenus();
    
    /**
     * Creates and returns a new JMenubar.
     */
    public JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.setMargin(new Insets(0, 4, 0, 0));
        menuBar.putClientProperty(decodeString(""), com.jgoodies.looks.o.b);
        menuBar.putClientProperty(decodeString(""), com.jgoodies.looks.a.b);
        menuBar.putClientProperty(decodeString(""), com.jgoodies.looks.a.b);

        menuBar.add(createFileMenu());
        JMenu toolsMenu = createToolsMenu();
        if (toolsMenu != null) {
            menuBar.add(toolsMenu);
        }
        menuBar.add(createViewMenu());
        menuBar.add(createGoMenu());
        JMenu extraMenu = createExtraMenu();
        if (extraMenu != null) {
            menuBar.add(extraMenu);
            refreshMenus();
        }
        menuBar.add(createHelpMenu());
        return menuBar;
    }

    
    /**
     * Creates and returns the File menu.
     * Subclasses should override to provide a customized File menu.
     */
    protected abstract JMenu createFileMenu();

    
    /**
     * Creates and returns the Tools menu.
     * Subclasses should override to provide a customized Tools menu.
     */
    protected JMenu createToolsMenu() {
        return null;
    }
    
    
    /**
     * Creates and returns the View menu.
     */
    protected JMenu createViewMenu() {
        MenuBuilder builder = new MenuBuilder(decodeString(""), 'V');
        builder.addAction(
                ActionRegistry.getAction(decodeString("")));
        builder.addAction(
                ActionRegistry.getAction(decodeString("")));
        return builder.getMenu();
    }

    
    /**
     * Creates and returns the Go menu.
     */
    protected JMenu createGoMenu() {
        MenuBuilder builder = new MenuBuilder(decodeString(""), 'G');
        builder.addAction(ActionRegistry.getAction(decodeString("")));
        builder.addAction(ActionRegistry.getAction(decodeString("")));
        builder.addAction(ActionRegistry.getAction(decodeString("")));
        builder.addSeparator();
        builder.addAction(ActionRegistry.getAction(decodeString("")));
        return builder.getMenu();
    }


    /**
     * Creates and returns the application specific extra menu.
     */
    protected JMenu createExtraMenu() {
        return null;
    }


    /**
     * Creates and returns the Help menu.
     */
    private JMenu createHelpMenu() {
        MenuBuilder builder = new MenuBuilder(decodeString(""), 'H');
        builder.addAction(ActionRegistry.getAction(decodeString("")));
        builder.addSeparator();
        builder.addAction(ActionRegistry.getAction(decodeString("")));
        if (!MacIntegration.hasAboutListener()) {
            builder.addSeparator();
            builder.addAction(ActionRegistry.getAction(decodeString("")));
        }
        return builder.getMenu();
    }

    // Auxiliary Methods ******************************************************
    
    protected AbstractTreeModel getModel() {
        return getMainFrame().getModel();
    }

    protected MainFrame getMainFrame() {
        return (MainFrame) AppContext.getFrame();
    }
    
    
    // Deobfuscation **********************************************************

    /**
     * Decodes an obfuscated String using an elementary XOR algorithm.
     *
     * @param string  the String to decode
     * @return the decoded String
     */
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i % 5;
            int key;
            switch (index) {
            case 0:
                key = 45;
                break;
            case 1:
                key = 56;
                break;
            case 2:
                key = 61;
                break;
            case 3:
                key = 90;
                break;
            default:
                key = 45;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
