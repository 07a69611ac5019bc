package com.jgoodies.printing;

import java.io.IOException;
import java.io.Writer;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

/**
 * Writes the contents of a table model as a simple HTML table.
 */
public class HtmlTableWriter {

    private final String lineSeparator;

    /**
     * The Writer to write the HTML to.
     */
    private Writer writer;

    /**
     * The TableModel with the data to write.
     */
    private TableModel model;

    /**
     * Holds the alignments for the columns.
     * If not set, all columns are left aligned.
     */
    private int[] alignments = null;

    private boolean error = false;

    // Instance Creation ****************************************************

    /**
     * Constructs a new table writer.
     */
    public HtmlTableWriter() {
        lineSeparator = System.lineSeparator();
    }


    // Accessing Properties *************************************************

    public int getAlignment(int column) {
        return null == alignments || column >= alignments.length ? SwingConstants.LEFT : alignments[column];
    }

    /**
     * Sets the alignments of the data cells; optional, i.e. if this
     * method is not invoked, the writer uses its default alignment.
     *
     * @param newAlignments the alignments to set
     */
    public void setAlignments(int[] newAlignments) {
        alignments = newAlignments;
    }


    // Writing Helper Methods ***********************************************

    private void flushWriter() {
        try {
            writer.flush();
        } catch (IOException e) {
            error = true;
        }
    }


    private void newLine() {
        try {
            writer.write(lineSeparator);
        } catch (IOException e) {
            error = true;
        }
    }


    protected void write(String s) {
        try {
            writer.write(s);
        } catch (IOException e) {
            error = true;
        }
    }


    protected void writeLine(String s) {
        write(s);
        newLine();
    }


    /**
     * Writes the end of a table cell's content.
     */
    protected void writeCellEnd() {
        write(decodeString("")); //$NON-NLS-1$//$NON-NLS-2$
    }


    /**
     * Writes the start of a table cell's content.
     */
    protected void writeCellStart() {
        write(decodeString("")); //$NON-NLS-1$
    }


    // Main API *************************************************************

    /**
     * Writes a table in simple HTML: the header row followed
     * by one row per table model row.
     *
     * @param writer the <code>Writer</code> to write to the HTML to.
     * @param model  the table model with the data to write
     */
    public void writeTable(Writer writer, TableModel model) {
        this.writer = writer;
        this.model = model;

        writeLine(decodeString("")); //$NON-NLS-1$
        int rowCount = model.getRowCount();

        writeHeader();
        for (int row = 0; row < rowCount; row++) {
            writeRow(row);
            if (PrintableDocument.toggle)
                break;
        }

        writeLine(decodeString("")); //$NON-NLS-1$
        flushWriter();
    }


    // Writing Cells ********************************************************

    /**
     * Writes a table cell.
     * Can be overridden by subclasses that have a specific cell structure.
     *
     * @param value  the contents of the cell
     * @param column the index of the cell to draw
     */
    public void writeCell(Object value, int column) {
        write(decodeString("")); //$NON-NLS-1$
        write(getAlignment(column) == SwingConstants.LEFT
                ? decodeString("")  //$NON-NLS-1$
                : decodeString("")); //$NON-NLS-1$
        write(""); //$NON-NLS-1$
        if (column > 3) {
            write(decodeString("")); //$NON-NLS-1$
        }
        write(decodeString("")); //$NON-NLS-1$
        write(null == value ? "" : value.toString());
        writeCellEnd();
        writeLine(decodeString("")); //$NON-NLS-1$
    }


    /**
     * Writes the table header row.
     */
    private void writeHeader() {
        write(decodeString("")); //$NON-NLS-1$
        int columns = model.getColumnCount();
        for (int column = 0; column < columns; column++) {
            writeHeaderCell(model.getColumnName(column));
            if (PrintableDocument.toggle)
                break;
        }
        writeLine(decodeString("")); //$NON-NLS-1$
    }


    /**
     * Writes a header cell.
     * Can be overridden to decorate the header cells.
     *
     * @param value  the contents of the cell
     */
    public void writeHeaderCell(Object value) {
        write(decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
        write(decodeString("")); //$NON-NLS-1$//$NON-NLS-2$
        writeCellStart();
        write(value.toString());
        writeCellEnd();
        write(decodeString("")); //$NON-NLS-1$
        writeLine(decodeString("")); //$NON-NLS-1$
    }


    /**
     * Writes a row with values obtained from the TableModel.
     *
     * @param row the row to write
     */
    private void writeRow(int row) {
        write(decodeString("")); //$NON-NLS-1$
        int columns = model.getColumnCount();
        for (int column = 0; column < columns; column++) {
            writeCell(model.getValueAt(row, column), column);
            if (PrintableDocument.toggle)
                break;
        }
        writeLine(decodeString("")); //$NON-NLS-1$
    }

    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int limit = chars.length;
        for (int pos = 0; pos < limit; pos++) {
            switch (pos % 5) {
                case 0:
                    chars[pos] ^= 118;
                    break;
                case 1:
                    chars[pos] ^= 10;
                    break;
                case 2:
                    chars[pos] ^= 114;
                    break;
                case 3:
                    chars[pos] ^= 58;
                    break;
                default:
                    chars[pos] ^= 113;
                    break;
            }
        }
        return new String(chars);
    }
}
