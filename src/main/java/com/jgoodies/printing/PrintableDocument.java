package com.jgoodies.printing;

import com.jgoodies.core.beans.PrintState;
import com.jgoodies.f.ui.Components;
import com.jgoodies.f.ui.FormTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Layers a document - any component - for printing. Provides a print
 * method that uses the java.awt.print API and prints the document with header
 * and footer.
 */
public final class PrintableDocument implements Printable {

    private static Logger logger = Logger.getLogger(decodeString(""));

    /**
     * The component to be printed.
     */
    private Component component;

    /**
     * Indicates if a document, if it fits on a single page,
     * should be centered on that page. Performs no scaling.
     */
    private boolean centered;

    /**
     * The header to be printed on all pages above the document;
     * may be null.
     */
    private String header;

    /**
     * The footer to be printed on all pages beneath the document;
     * may be null.
     */
    private String footer;

    /**
     * The document title; used as the print job name. May be null.
     */
    private String title;

    /**
     * The book keeps references to the page painters.
     */
    private Book book;

    /**
     * Shared state flag; inverted after printing a page
     * if the print state counter is non-zero.
     */
    public static boolean toggle = false;

    // Instance Creation and Initialization **********************************

    /**
     * Constructs a PrintableDocument for the given component
     * with an empty header.
     *
     * @param component  the component to be printed
     * @param centered   indicates if the component should be centered
     *     if it fits on a single page
     */
    public PrintableDocument(Component component, boolean centered) {
        this("", component, centered);
    }


    /**
     * Constructs a PrintableDocument with a given header and component;
     * no header is drawn if the given header is <code>null</code>.
     *
     * @param header     the header on all pages
     * @param component  the component to be printed
     * @param centered   indicates if the component should be centered
     *     if it fits on a single page
     */
    public PrintableDocument(String header,
            Component component,
            boolean centered) {
        this.component = component;
        this.centered = centered;
        setHeader(header);
    }


    // Factory Methods for Common Source Types *******************************

    /**
     * Returns a PrintableDocument for the given url. Header and title
     * are the URL's file name.
     *
     * @param url   points to the document
     * @return the url content as PrintableDocument
     */
    public static PrintableDocument fromUrl(URL url) {
        JEditorPane editorPane =
                Components.createEditorPane(false, false);
        try {
            editorPane.setPage(url);
        } catch (IOException e) {
            logger.log(Level.WARNING, decodeString("") + url, e); //$NON-NLS-1$
        }
        String file = url.getFile();
        int lastSlashPos = file.lastIndexOf('/');
        String fileName =
                -1 == lastSlashPos ? file : file.substring(lastSlashPos + 1);
        PrintableDocument doc = new PrintableDocument(fileName, editorPane, false);

        doc.setTitle(fileName);
        return doc;
    }


    /**
     * Returns a PrintableDocument that renders the given TableModel;
     * uses a simple HTML renderer.
     *
     * @param model  the TableModel to be rendered
     * @param alignments  the column alignments
     *
     */
    public static PrintableDocument fromTable(TableModel model, int[] alignments) {
        StringWriter stringWriter = new StringWriter();
        HtmlTableWriter tableWriter = new HtmlTableWriter();
        tableWriter.setAlignments(alignments);
        tableWriter.writeTable(stringWriter, model);

        JEditorPane editorPane = new JEditorPane();
        editorPane.setEditable(false);
        editorPane.setContentType(decodeString("")); //$NON-NLS-1$
        editorPane.setText(stringWriter.toString());
        return new PrintableDocument(null, editorPane, false);
    }


    /**
     * Convenience method that delegates a FormTable to
     * <code>fromTable(TableModel, int[])</code>.
     *
     * @param table the <code>FormTable</code> whose TableModel and
     *     alignment is to be rendered
     * @throws NullPointerException if either table or TableModel is null
     */
    public static PrintableDocument fromFormTable(FormTable table) {
        return fromTable(table.getModel(), table.getAlignments());
    }


    // Accessing Properties *************************************************

    public boolean isCentered() {
        return centered;
    }


    public Component getComponent() {
        return component;
    }


    public void setHeader(String header) {
        this.header = header;
    }


    public void setFooter(String footer) {
        this.footer = footer;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    // Printing *************************************************************

    /**
     * Prints this PrintableDocument; shows the printer setup dialog.
     */
    public void printWithDialog() {
        PrintSupport.printDocument(this, true);
    }


    /**
     * Prints the specified pageIndex on the specified graphics context
     * using the specified pageFormat: draws the header, the page number
     * and the footer, then the clipped part of the component.
     *
     * @param g         the graphics context
     * @param format    the page format to use
     * @param pageIndex the page index to print
     */
    public int print(Graphics g, PageFormat format, int pageIndex) {
        boolean toggle = PrintableDocument.toggle;

        // Imageable area of the page
        int x = (int) format.getImageableX();
        int y = (int) format.getImageableY();
        int width = (int) format.getImageableWidth();
        int height = (int) format.getImageableHeight();

        int headerAreaHeight = 25;
        int footerAreaHeight = 25;
        int bodyHeight = height - headerAreaHeight - footerAreaHeight;
        int pageCount = book.getNumberOfPages();
        Component document = getComponent();

        // Draw the header, the page number and the footer.

        g.setFont(new Font(decodeString(""), Font.PLAIN, 8)); //$NON-NLS-1$
        FontMetrics fontMetrics = g.getFontMetrics();

        if (header != null) {
            g.drawString(header, x, y + fontMetrics.getAscent());
        }

        String pageNumber = decodeString("") + (pageIndex + 1) + decodeString("") + pageCount; //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
        g.drawString(pageNumber,
                x + width - (fontMetrics.stringWidth(pageNumber) + 2),
                y + fontMetrics.getAscent());

        if (footer != null) {
            g.drawString(footer, x, y + height);
        }

        g.setClip(x, y + headerAreaHeight, width, bodyHeight);

        // Document Center Hack
        if (pageCount == 1 && isCentered()) {
            // Add half the difference between
            // the body area size and the document size
            g.translate(
                    x + (width - document.getSize().width) / 2,
                    y + headerAreaHeight + ((bodyHeight - document.getSize().height) / 2));

            if (toggle){
                g.translate(x, y+headerAreaHeight - pageIndex * bodyHeight);
            }
            
        } else {
            g.translate(x, y + headerAreaHeight - pageIndex * bodyHeight);
        }

        document.print(g);
        if (PrintState.counter != 0) {
            PrintableDocument.toggle = !toggle;
        }

        return PAGE_EXISTS;
    }


    /**
     * Checks and answers whether a given page size should be accepted
     * or not. If the size is higher than 10, the user will be asked
     * for confirmation; more than 500 pages are refused.
     *
     * @param pageCount  the number of pages to print
     * @return true if the number of pages is acceptable, false otherwise
     */
    private static boolean confirmPageCount(int pageCount) {
        if (pageCount <= 10)
            return true;
        if (pageCount > 500) // Refuse more than 500 pages
            return false;
        int answer = JOptionPane.showConfirmDialog(null,
                decodeString("") + pageCount + decodeString(""), //$NON-NLS-1$ //$NON-NLS-2$
                null,
                JOptionPane.YES_NO_OPTION);
        return JOptionPane.OK_OPTION == answer;
    }


    Book createBook(PageFormat format) {
        boolean toggle = PrintableDocument.toggle;

        double width = format.getImageableWidth();
        double height = format.getImageableHeight();
        double headerAreaHeight = 25.0;
        double footerAreaHeight = 25.0;
        double bodyHeight = height - headerAreaHeight - footerAreaHeight;
        fitWidth((int) width);
        Dimension documentSize = getComponentSize();
        int pageCount = (int) (documentSize.height / bodyHeight) + 1;

        logger.info(decodeString("") + format.getImageableX()); //$NON-NLS-1$
        logger.info(decodeString("") + format.getImageableY()); //$NON-NLS-1$
        logger.info(decodeString("") + width); //$NON-NLS-1$
        logger.info(decodeString("") //$NON-NLS-1$
                + height
                + decodeString("") //$NON-NLS-1$
                + 25
                + decodeString("") //$NON-NLS-1$
                + bodyHeight
                + decodeString("") //$NON-NLS-1$
                + 25);
        logger.info(decodeString("") + documentSize.width); //$NON-NLS-1$
        logger.info(decodeString("") + documentSize.height); //$NON-NLS-1$
        logger.info(decodeString("") + pageCount); //$NON-NLS-1$

        if (!confirmPageCount(pageCount))
            return null;

        book = new Book();
        book.append(this, format, pageCount);

        if (toggle){
            PrintState.counter++;
        }

        return book;
    }


    /**
     * If the document has no size yet, sizes it to the given width;
     * editor panes get their preferred height.
     */
    private void fitWidth(int windowWidth) {
        Dimension componentSize = getComponentSize();
        if (0 == componentSize.width || 0 == componentSize.height) {
            Component document = getComponent();
            document.setSize(windowWidth, Integer.MAX_VALUE);
            if (document instanceof JEditorPane) {
                document.setSize(windowWidth, document.getPreferredSize().height);
            }
            componentSize = document.getSize();
        }
    }


    private Dimension getComponentSize() {
        return getComponent().getSize();
    }

    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int limit = chars.length;
        for (int pos = 0; pos < limit; pos++) {
            switch (pos % 5) {
                case 0:
                    chars[pos] ^= 24;
                    break;
                case 1:
                    chars[pos] ^= 105;
                    break;
                case 2:
                    chars[pos] ^= 96;
                    break;
                case 3:
                    chars[pos] ^= 124;
                    break;
                default:
                    chars[pos] ^= 31;
                    break;
            }
        }
        return new String(chars);
    }
}
