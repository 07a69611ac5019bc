package com.jgoodies.f.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * A <code>TableCellRenderer</code> for header cells that copies the header's colors and font.
 *
 */
class HeaderCellRenderer extends DefaultTableCellRenderer {


	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
			
		// Copy the colors and font
		if (table != null) {
			JTableHeader header = table.getTableHeader();
			if (header != null) {
				setForeground(header.getForeground());
				setBackground(header.getBackground());
				setFont(header.getFont());
			}
		}

		// Set the text and return back to caller.
		setText((value == null) ? "" : value.toString());
		setBorder(UIManager.getBorder(decode("")));
		return this;
	}


    private static String decode(String in) {
      char c[]=in.toCharArray();
      int j=0;
      for (int i=0; i<c.length; i++) {
        j = i;
        c[j] ^= switch (i % 5) {
					case 0  -> (char) 0b01100100;
					case 1  -> (char) 0b01101011;
					case 2  -> (char) 0b00111111;
					case 3  -> (char) 0b01101110;
					default -> (char) 0b01101100;
				};
			}
      return new String(c);
    }


}
