package com.jgoodies.swing.components;

import java.awt.Font;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import com.jgoodies.swing.util.LookAndFeelChoice;

/**
 * A <code>JTree</code> that provides a bold variant of its font.
 * In the Windows look&feel it uses the default JList font.
 */
public class BoldFontTree extends JTree {
    
    private Font boldFont;
    
    public static boolean customFont = false;

    public BoldFontTree() {
    }

    public BoldFontTree(TreeModel newModel) {
        super(newModel);
    }


    public BoldFontTree(TreeNode root) {
        super(root);
    }


    public Font getBoldFont() {
        return boldFont;
    }


    // Overriding Superclass Behavior ************************************

    @Override
    public void updateUI() {
        TreePath selectionPath = getSelectionPath();
        super.updateUI();
        setSelectionPath(selectionPath);

        if (LookAndFeelChoice.isWindowsLook())
            setFont(new JList<>().getFont());
        boldFont = getFont().deriveFont(Font.BOLD);
    }

}
