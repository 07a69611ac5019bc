/*
 * Supplies a table model with no columns and exactly one row, so every query that names a column
 * index is out of range for it; ValueTableModel's no-argument constructor installs one as its
 * default contents.
 */
package com.jgoodies.model.table;

import javax.swing.table.AbstractTableModel;

/**
 * Table model without columns and with a single row; the default contents
 * of a {@link ValueTableModel}.
 */
class EmptyTableModel extends AbstractTableModel {

    EmptyTableModel() {
    }

    public int getColumnCount() {
        return 0;
    }

    public int getRowCount() {
        // Reports one row even though there are zero columns, so a view asking only for the row
        // count sees one row.
        return 1;
    }

    public String getColumnName(int col) {
        return decode("");
    }

    public Object getValueAt(int row, int col) {
        return "";
    }

    /**
     * Turns each character into itself XORed with one of five keys, picked by its index modulo 5:
     * index 7 gives 7 % 5 = 2 and uses the case-2 key. The key cycle restarts every five
     * characters, and the array from toCharArray is changed in place and wrapped in a new String.
     */
    private static String decode(String cipher) {
        int i, l;
        char[] cipherchar;
        l = (cipherchar = cipher.toCharArray()).length;
        for (i = 0; i < l; i++) {
            char c;
            c = cipherchar[i];
            switch (i % 5) {
            case 1:
                c ^= 0x53;
                break;
            case 0:
                c ^= 0x47;
                break;
            case 3:
                c ^= 0x68;
                break;
            case 2:
                c ^= 0x5f;
                break;
            default:
                c ^= 4;
                break;
            }
            cipherchar[i] = c;
        }
        return new String(cipherchar);
    }

}
