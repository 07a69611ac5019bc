package com.jgoodies.jpathreport.sidebar;

import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JMenu;

import com.jgoodies.actionui.a;
import com.jgoodies.ui.actions.m;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.controller.PathActions;

/**
 * Builds and refreshes the application's menus.
 */
final class PathMenus extends m {

    private JMenu historyMenu;

    // Overriding superclass behavior ****************************

    protected JMenu a() {
        historyMenu = new a(xorString(""), 'F').c();
        initActions();
        return historyMenu;
    }

    public void initActions() {
        historyMenu.removeAll();
        final a b = new a(historyMenu);

        b.a(com.jgoodies.a.a.a.b(xorString("")));
        b.a(com.jgoodies.a.a.a.b(xorString("")));
        b.a(com.jgoodies.a.a.a.b(xorString("")));

        b.d();
        b.a(com.jgoodies.a.a.a.b(xorString("")));
        b.a(com.jgoodies.a.a.a.b(xorString("")));

        if (!com.jgoodies.a.i.b.b()) {
            b.d();
            b.a(com.jgoodies.a.a.a.b(xorString("")));
        }

        Iterator i = j().getAllHistoryPaths().a();
        if (i.hasNext()) {
            historyMenu.addSeparator();
            char key = '1';
            while (i.hasNext()) {
                RootNode path = (RootNode) i.next();
                b.a(PathActions.createAction(path, null, key++));
                if (PathViewer.breakFlag != 0) break;
            }
        }

        if (!com.jgoodies.a.i.b.c()) {
            b.d();
            b.a(com.jgoodies.a.a.a.b(xorString("")));
        }
    }

    protected JMenu e() {
        a b = new a(xorString(""), 'e');
        b.a(com.jgoodies.a.a.a.b(xorString("")));
        b.d();
        b.a(com.jgoodies.a.a.a.b(xorString("")));
        b.d();
        b.a(com.jgoodies.a.a.a.b(xorString("")));
        return b.c();
    }

    protected JMenu f() {
        a b = new a(super.f());
        b.d();
        b.a((com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(xorString("")));
        b.a((com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(xorString("")));
        b.d();
        b.a((com.jgoodies.a.a.f) com.jgoodies.a.a.a.b(xorString("")));
        return b.c();
    }

    protected JMenu h() {
        a_2 = new a(xorString(""), 'a')
                .c();
        return a_2;
    }

    public void refreshMenus() {
        a_2.removeAll();
        a_2.add(com.jgoodies.a.a.a.b(xorString("")));
        a_2.add(com.jgoodies.a.a.a.b(xorString("")));
        Iterator i = j().getAllFavoritePaths().iterator();
        if (!i.hasNext()) return;

        a_2.addSeparator();
        ImageIcon starIcon = com.jgoodies.a.e.k.c(xorString(""));
        while (i.hasNext()) {
            RootNode path = (RootNode) i.next();
            a_2.add(PathActions.createAction(path, starIcon));
            if (PathViewer.breakFlag != 0) break;
        }
    }

    // Decodes a string that was XOR-ed with a five-character key.
    private static String xorString(String src) {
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
