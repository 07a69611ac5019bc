/*
 * View-mode tab for the report that supplies a decoded title and adjusts the table that the base
 * class wraps.
 */
package com.jgoodies.jpathreport.reportui;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.f.ui.FormTable;
import com.jgoodies.statistics.view.AbstractViewModeTab;

import javax.swing.JComponent;

final class ReportViewModeTab extends AbstractViewModeTab {
	protected String getTitle() {
		return decode("");
	}

	protected JComponent wrapTable(FormTable table) {
		final boolean stack = ReportViewModel.compactLayout;
		// The table is configured only after the base class has wrapped it, and the component
		// returned is the one from super.
		JComponent component = super.wrapTable(table);
		// Auto-fit settings for six columns; the empty alignment and width arrays give no
		// per-column values.
		table.setAutoFit(new int[] { 0, 0, 0, 0, 2, 2 });
		table.setAlignments(new int[] {});
		table.setPreferredWidths(new int[] {});
		if (stack)
			PrintState.COUNTER++;
		return component;
	}

	// XOR-decodes an encoded string constant.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 119; break;
				case 1: key = 44; break;
				case 2: key = 54; break;
				case 3: key = 1; break;
				default: key = 121; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
