/*
 * A childless report row that carries a name and a size and a count fixed at construction instead
 * of measuring files. It wraps a new DirEntry built from the name, so the ReportNode code that
 * reads the user object still has one. It sorts after directory rows and has no children.
 */
package com.jgoodies.jpathreport.report.stats;

import java.awt.Color;

import javax.swing.Icon;

import com.jgoodies.swing.util.ResourceManager;
import com.jgoodies.jpathreport.file.DirEntry;
import com.jgoodies.app.main.TreeCalculator;
import com.jgoodies.usagestats.StatisticFormat;

public final class LeafNode extends ReportNode {

	private final static Icon leafIcon = ResourceManager.getIcon(decodeString(""));
	private final static Icon selectedLeafIcon = ResourceManager.getIcon(decodeString(""));
	private final String name;
	private final long sizeValue;
	private final long countValue;


	/**
	 * The values are copied in once, so later changes to the files do not alter this row.
	 */
	LeafNode(String name, ReportNode root, long sizeValue, long countValue) {
		super(new DirEntry(name, false), root);
		this.name = name;
		this.sizeValue = sizeValue;
		this.countValue = countValue;
	}

	public boolean hasSingleChild() {
		return false;
	}

	public boolean isLeaf() {
		return true;
	}

	public String getName() {
		return name;
	}

	protected Color getColor() {
		return TreeCalculator.backgroundColor;
	}

	public Icon getIcon(boolean isExpanded) {
		// The selected icon is chosen by comparing the name with a decoded string; the isExpanded
		// argument is not used.
		return decodeString("").equals(name) ? selectedLeafIcon : leafIcon;
	}

	public long getValue(StatisticFormat measure) {
		// Only a reference match with the size singleton returns sizeValue; every other measure,
		// including the count measure, gets countValue.
		return measure == SizeMeasure.SIZE
				? sizeValue
				: countValue;
	}

	private static String decodeString(String string) {
			char[] cName = string.toCharArray();
			// Each character is XORed with a key picked by its position modulo 5.
			for (int nPos = 0, n = (string).length(); nPos < n; nPos++)
				cName[nPos] ^= (nPos) % 5 == 0 ? 91 : (nPos) % 5 == 1
								? 63 : (nPos) % 5 == 2 ? 1 : (nPos) % 5 == 3
										? 8 : 100;
			return new String(cName);
	}

}
