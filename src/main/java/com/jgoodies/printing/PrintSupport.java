package com.jgoodies.printing;

import com.jgoodies.app.lifecycle.AppContext;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides help to manage page formats for printing.
 * <p>
 * The page format can be configured by showing the system's page dialog and
 * is thereafter used for upcoming print jobs.
 * <p>
 * This printing support uses a JDK logger.
 *
 */
public final class PrintSupport {

    /**
     * Holds the latest chosen or default page format.
     */
    private static PageFormat pageFormat;

    private static Logger logger =
            Logger.getLogger(decodeString("")); //$NON-NLS-1$


    // Accessing the Page Format ********************************************

    /**
     * Returns the default page format. Lazily creates the page format
     * from the user preferences or, if that fails, from the
     * printer job's default page.
     *
     * @return the default page format
     */
    public static PageFormat getPageFormat() {
        if (null == pageFormat) {
            pageFormat = parsePageFormat(
                    AppContext.getUserPreferences().get(decodeString(""), null)); //$NON-NLS-1$
            if (pageFormat == null)
                pageFormat = defaultPageFormat();
        }
        return pageFormat;
    }


    /**
     * @return a default page format based on the default page
     *     retrieved from the printer job.
     */
    private static PageFormat defaultPageFormat() {
        return PrinterJob.getPrinterJob().defaultPage();
    }


    // System & Application Page Format *************************************

    /**
     * Shows the system's real page setup dialog and sets the page format.
     */
    public static void showPageSetup() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        pageFormat = printJob.pageDialog(getPageFormat());
    }


    // PrintableDocument Printing *******************************************

    static void printDocument(
            PrintableDocument doc,
            boolean showPrintDialog) {

        PrinterJob printJob = PrinterJob.getPrinterJob();
        pageFormat = printJob.validatePage(getPageFormat());
        Book book = doc.createBook(getPageFormat());
        if (null == book)
            return;
        printJob.setPageable(book);
        printJob.setJobName(doc.getTitle());

        if (showPrintDialog && !printJob.printDialog()) {
            return;
        }

        try {
            printJob.print();
        } catch (PrinterException e) {
            logger.log(Level.WARNING, decodeString(""), e); //$NON-NLS-1$
        } catch (Exception e) {
            logger.severe(decodeString("") + //$NON-NLS-1$
                    e.getLocalizedMessage());
        }
    }


    // Persisting Page Formats **********************************************

    /**
     * Creates and returns a PageFormat using the supplied properties string.
     * Answers null if the string is null or the parsing fails.
     *
     * @param prefs the page format properties string
     */
    private static PageFormat parsePageFormat(String prefs) {
        if (null == prefs)
            return null;
        StringTokenizer st = new StringTokenizer(prefs, decodeString("")); //$NON-NLS-1$
        PageFormat format = defaultPageFormat();
        Paper paper = new Paper();
        try {
            int orientation = Integer.parseInt(st.nextToken());
            double width = Double.parseDouble(st.nextToken());
            double height = Double.parseDouble(st.nextToken());
            double imgx = Double.parseDouble(st.nextToken());
            double imgy = Double.parseDouble(st.nextToken());
            double imgw = Double.parseDouble(st.nextToken());
            double imgh = Double.parseDouble(st.nextToken());
            format.setOrientation(orientation);
            paper.setSize(width, height);
            paper.setImageableArea(imgx, imgy, imgw, imgh);
            format.setPaper(paper);
        } catch (Exception e) {
            logger.log(Level.WARNING, decodeString(""), e); //$NON-NLS-1$
            format = null;
        }
        return format;
    }

    private static String decodeString(String s) {
        char[] chars = s.toCharArray();
        int limit = chars.length;
        for (int pos = 0; pos < limit; pos++) {
            switch (pos % 5) {
                case 0:
                    chars[pos] ^= 115;
                    break;
                case 1:
                    chars[pos] ^= 27;
                    break;
                case 2:
                    chars[pos] ^= 60;
                    break;
                case 3:
                    chars[pos] ^= 22;
                    break;
                default:
                    chars[pos] ^= 11;
                    break;
            }
        }
        return new String(chars);
    }
}
