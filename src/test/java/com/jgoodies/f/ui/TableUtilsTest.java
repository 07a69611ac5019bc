/*
 * Checks that TableUtils.rightAlignHeader leaves a right-aligned DefaultTableCellRenderer as the
 * header renderer, both for a column without one and for a column that already has one.
 */
package com.jgoodies.f.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

/** Right aligning a column header, with or without a header renderer of its own. */
class TableUtilsTest {

    @Test
    void rightAlignHeaderAlignsTheHeaderRight() {
        TableColumn plain = new TableColumn();
        TableColumn rendered = new TableColumn();
        rendered.setHeaderRenderer(new DefaultTableCellRenderer());
        TableUtils.rightAlignHeader(plain);
        TableUtils.rightAlignHeader(rendered);
        // A new TableColumn has no header renderer, so this cast succeeds only if rightAlignHeader
        // installed one.
        assertEquals(SwingConstants.RIGHT, ((DefaultTableCellRenderer) plain.getHeaderRenderer()).getHorizontalAlignment());
        assertEquals(SwingConstants.RIGHT, ((DefaultTableCellRenderer) rendered.getHeaderRenderer()).getHorizontalAlignment());
    }
}
