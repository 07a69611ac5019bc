/*
 * Supplies the menus of the application's menu bar from actions looked up in the ActionRegistry.
 * The File menu is created once and then filled by initActions. That method rebuilds it from fixed
 * actions and the model's history paths, adding preferences and quit entries only when
 * MacIntegration has no matching listener. The extra menu is created empty by createExtraMenu and
 * filled by refreshMenus with two fixed actions and one starred entry per favorite path. Both
 * refresh methods clear their menu first, so they can be called again after the history or
 * favorites change.
 */
package com.jgoodies.jpathreport.sidebar;

import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JMenu;

import com.jgoodies.actionui.MenuBuilder;
import com.jgoodies.actions.ActionRegistry;
import com.jgoodies.ui.actions.MenuBarBuilder;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.controller.PathActions;

/**
 * Builds and refreshes the application's menus.
 */
final class PathMenus extends MenuBarBuilder {

    /**
     * Set only by createFileMenu. initActions dereferences it, so it must run after the menu has
     * been created.
     */
    private JMenu fileMenu;

    // Overriding superclass behavior ****************************

    protected JMenu createFileMenu() {
        fileMenu = new MenuBuilder(xorString(""), 'F').getMenu();
        initActions();
        return fileMenu;
    }

    public void initActions() {
        // Clearing first keeps repeated calls from adding the same entries twice.
        fileMenu.removeAll();
        final MenuBuilder builder = new MenuBuilder(fileMenu);

        builder.addAction(ActionRegistry.getAction(xorString("")));
        builder.addAction(ActionRegistry.getAction(xorString("")));
        builder.addAction(ActionRegistry.getAction(xorString("")));

        builder.addSeparator();
        builder.addAction(ActionRegistry.getAction(xorString("")));
        builder.addAction(ActionRegistry.getAction(xorString("")));

        // Preferences and quit are added to this menu only when MacIntegration reports no listener
        // for them.
        if (!com.jgoodies.macos.MacIntegration.hasPreferencesListener()) {
            builder.addSeparator();
            builder.addAction(ActionRegistry.getAction(xorString("")));
        }

        Iterator i = getModel().getAllHistoryPaths().entryIterator();
        if (i.hasNext()) {
            fileMenu.addSeparator();
            // History entries get consecutive keys through char arithmetic: the first uses '1',
            // the second '2', and a tenth would get ':', the character after '9'.
            char key = '1';
            while (i.hasNext()) {
                RootNode path = (RootNode) i.next();
                builder.addAction(PathActions.createAction(path, null, key++));
                if (PathViewer.breakFlag != 0) break;
            }
        }

        if (!com.jgoodies.macos.MacIntegration.hasQuitListener()) {
            builder.addSeparator();
            builder.addAction(ActionRegistry.getAction(xorString("")));
        }
    }

    protected JMenu createToolsMenu() {
        MenuBuilder builder = new MenuBuilder(xorString(""), 'e');
        builder.addAction(ActionRegistry.getAction(xorString("")));
        builder.addSeparator();
        builder.addAction(ActionRegistry.getAction(xorString("")));
        builder.addSeparator();
        builder.addAction(ActionRegistry.getAction(xorString("")));
        return builder.getMenu();
    }

    protected JMenu createViewMenu() {
        // Starts from the view menu built by the superclass and appends entries to it.
        MenuBuilder builder = new MenuBuilder(super.createViewMenu());
        builder.addSeparator();
        builder.addAction(ActionRegistry.getAction(xorString("")));
        builder.addAction(ActionRegistry.getAction(xorString("")));
        builder.addSeparator();
        builder.addAction(ActionRegistry.getAction(xorString("")));
        return builder.getMenu();
    }

    protected JMenu createExtraMenu() {
        rootMenu = new MenuBuilder(xorString(""), 'a')
                .getMenu();
        return rootMenu;
    }

    public void refreshMenus() {
        // Works on the menu that createExtraMenu stored in rootMenu, so that method must have run
        // first.
        rootMenu.removeAll();
        rootMenu.add(ActionRegistry.getAction(xorString("")));
        rootMenu.add(ActionRegistry.getAction(xorString("")));
        Iterator i = getModel().getAllFavoritePaths().iterator();
        // With no favorites, the menu keeps only the two fixed actions and no separator.
        if (!i.hasNext()) return;

        rootMenu.addSeparator();
        // The star icon is loaded once and shared by every favorite entry.
        ImageIcon starIcon = com.jgoodies.swing.util.ResourceManager.getIcon(xorString(""));
        while (i.hasNext()) {
            RootNode path = (RootNode) i.next();
            rootMenu.add(PathActions.createAction(path, starIcon));
            if (PathViewer.breakFlag != 0) break;
        }
    }

    // Decodes a string that was XOR-ed with a five-character key.
    private static String xorString(String src) {
        // Each character is XOR-ed with the key for its index modulo 5, using this class's own
        // five keys.
        char[] s = src.toCharArray();
        for (int i = 0, size = s.length; i < size; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 66;
                    break;
            }
            s[i] = (char) (s[i] ^ key);
        }
        return new String(s);
    }


}
