package com.jgoodies.f.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A DefaultCellEditor with an initialized JCheckBox
 * for Table and Tree cells.
 */
public class CheckBoxCellEditor extends DefaultCellEditor {


    /**
     * Constructs an editor with a center aligned check box
     * that paints a flat border.
     */
    public CheckBoxCellEditor() {
        super(new JCheckBox());
        JCheckBox checkBox = (JCheckBox) getComponent();

        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setBorderPaintedFlat(true);
        
    }
    
}
