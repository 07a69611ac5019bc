/*
 * Renders each UsageNode from the tree's own text for the value, optionally prefixed according to
 * the current NodeTextMode. It also sets the node's icon, a bold font when the node's root share
 * exceeds the boldness threshold, and a tooltip describing the node under the current measure. The
 * measure and presentation settings are read from the model on every call, so a repaint reflects
 * changes to them without a new renderer.
 */
package com.jgoodies.ui.actions;

import com.jgoodies.swing.components.BoldFontTree;
import com.jgoodies.app.main.AbstractTreeModel;
import com.jgoodies.prefs.settings.NodeTextMode;
import com.jgoodies.usagestats.StatisticFormat;
import com.jgoodies.usagestats.UsageNode;

import java.awt.Component;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cell renderer for an {@link AbstractTreeModel}. Depending on the node text
 * mode, displays the node name alone, prefixed by its share as percentage,
 * or prefixed by its value with unit.
 * 
 */
final class NodeCellRenderer extends DefaultTreeCellRenderer {
	
    /**
     * Shared percent format with exactly one fraction digit and at least two integer digits, so a
     * share of 0.05 is shown as 05.0 with the locale's percent sign.
     */
    private static final NumberFormat percentFormat = createPercentFormat();
	
    private final AbstractTreeModel model;
    

    NodeCellRenderer(AbstractTreeModel model) {
    	this.model = model;
    }
    
	
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		// The superclass receives the selected state stored by the previous call, and leaf is
		// always passed as false; the real selected value is stored at the end of this method.
		super.getTreeCellRendererComponent(tree, value, this.selected, expanded,
				false, row, hasFocus);
		String text = tree.convertValueToText(value, selected, expanded, false,
				row, hasFocus);
		UsageNode node = (UsageNode) value;
		setText(buildText(node, text));
		// The foreground is set from the actual selected argument, not from the value passed to
		// the superclass.
		setForeground(selected ? getTextSelectionColor() : getTextNonSelectionColor());
		Icon icon = node.getIcon(selected);
		// A null icon from the node leaves the icon chosen by the superclass in place.
		if (icon != null) {
			setIcon(icon);
		}
		// The cast requires the renderer to be installed on a BoldFontTree.
		setFont(chooseFont((BoldFontTree) tree, node));
		this.selected = selected;
		setToolTipText(node.describe(getMeasure()));
		return this;
	}
    

	private StatisticFormat getMeasure() {
		return model.getMeasure();
	}
	
	
	private String formatParentShare(UsageNode node) {
	    return percentFormat.format(node.getParentShare(getMeasure()));
    }
    
    private String formatNodeValue(UsageNode node) {
        StatisticFormat measure = getMeasure();
	    return measure.formatWithUnit(node.getValue(measure));
    }
    
    private String buildText(UsageNode node, String text) {
    	NodeTextMode nodeTextMode = model.presentationSettings().getNodeTextMode();
        if (NodeTextMode.OPTION_1 == nodeTextMode) {
            return text;
        } else if (NodeTextMode.OPTION_2 == nodeTextMode) {
            // OPTION_2 prefixes the node's share of its parent, for example 12.5% followed by a
            // space and the name.
            return new StringBuffer().append(formatParentShare(node)).append(" ")
                .append(text).toString();
        } else {
            // Any mode other than OPTION_1 or OPTION_2 prefixes the node's value formatted with
            // the measure's unit.
            return new StringBuffer().append(formatNodeValue(node)).append(
                    decodeString("")).append(text).toString();
        }        			
	}
    
	
	private Font chooseFont(BoldFontTree tree, UsageNode node) {
    	// The comparison is strictly greater than, so a node whose share equals the threshold
    	// keeps the normal font.
    	return node.getRootShare(getMeasure()) > model.presentationSettings().getBoldnessThreshold() 
    		? tree.getBoldFont() 
    		: tree.getFont();
    }
    
    
    private static NumberFormat createPercentFormat () {
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        format.setMinimumIntegerDigits(2);
        return format;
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
                key = 77;
                break;
            case 1:
                key = 78;
                break;
            case 2:
                key = 125;
                break;
            case 3:
                key = 42;
                break;
            default:
                key = 104;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
