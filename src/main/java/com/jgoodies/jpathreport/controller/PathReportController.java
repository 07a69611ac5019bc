package com.jgoodies.jpathreport.controller;

import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import com.jgoodies.jpathreport.report.stats.CountMeasure;
import com.jgoodies.jpathreport.report.stats.PathStatsCollector;
import com.jgoodies.jpathreport.report.stats.ReportNode;
import com.jgoodies.jpathreport.controller.stats.RootReportNode;
import com.jgoodies.jpathreport.report.stats.SizeMeasure;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.sidebar.Animations;
import com.jgoodies.jpathreport.sidebar.PathViewer;
import com.jgoodies.jpathreport.ui.browser.FavoritesDialog;
import com.jgoodies.jpathreport.ui.browser.FavoritesPanel;
import com.jgoodies.jpathreport.ui.browser.PathFileChooser;

/**
 * Listens to user requests and controls updating the application state.
 */
public final class PathReportController extends com.jgoodies.g.a.n {

    private RootNode currentPath;

    
    // Handling Sessions *******************************************************
    
    public void u() {
        y().setCurrentPath(currentPath);
        w();
    }
    
    
    protected boolean C() {
        File file = PathFileChooser.chooseFile(
                z(),
                330,
                JFileChooser.FILES_AND_DIRECTORIES);
        if (null == file) {
            return false;
        }
        RootNode path = new RootNode(
                null, 
                null, 
                file.getAbsolutePath());
        String fileName = file.getName().toLowerCase();
        if (fileName.endsWith(decode(""))
                || fileName.endsWith(decode(""))) {
            path.setTitle(file.getName());
        }
        openPath(path);
        return true;
    }


    protected com.jgoodies.g.a.f o() {
        return new PathFavoritesController();
    }


    protected com.jgoodies.g.b.a.e p() {
        return new com.jgoodies.g.b.a.e(z(), y());
    }


   protected com.jgoodies.g.a.e.b q() {
       return new PathStatsCollector();
   }


    private void editPath() {
        FavoritesDialog dialog = FavoritesDialog.createDialog(z(), selectedPath());
        dialog.l();
        if (dialog.n()) {
            return;
        }

        z().a(y().getTitleName());
        z().v();
        if (dialog.isAccepted()) {
            currentPath = selectedPath();
            b();
        }
    }


    private RootNode selectedPath() {
        return (RootNode) y().getCurrentPath();
    }


    public void s() {
    }


    // Helping on Specific User Tasks **********************************

    /**
     * Asks the user for the file name to search for.
     * Opens an input dialog, finds the file, and selects it.
     */
    private void searchPath() {
        String file = JOptionPane.showInputDialog(
                z(),
                decode(""),
                decode(""),
                JOptionPane.QUESTION_MESSAGE);
        if (file == null) {
            return;
        }
        file = file.trim();
        if (file.length() == 0) {
            return;
        }
        ReportNode reportNode = findNode(file, (RootReportNode) y().getRoot());
        if (reportNode != null) {
            z().a(reportNode);
            if (!quiet) {
                return;
            }
        }
        JOptionPane.showMessageDialog(
            z(),
            decode("")
            + file + "");
    }


    public com.jgoodies.e.a.c r() {
        return Animations.createRandomSequence();
    }


    /**
     * Creates and registers the actions.
     */
    public void n() {
        boolean wasQuiet = quiet;
        com.jgoodies.a.a.a.a(
          decode(""),
          new NewPathAction(this));
        com.jgoodies.a.a.a.a(
          decode(""),
          new OpenFileAction(this));
        com.jgoodies.a.a.a.a(
          decode(""),
          new SearchPathAction(this));
        com.jgoodies.a.a.a.a(
          decode(""),
          new EditPathAction(this));

        com.jgoodies.c.e.l pathCommands = new com.jgoodies.c.e.l(y(), decode(""), true);
        com.jgoodies.a.a.a.a(
          decode(""),
          com.jgoodies.a.a.f.a(pathCommands, SizeMeasure.SIZE));
        com.jgoodies.a.a.a.a(
          decode(""),
          com.jgoodies.a.a.f.a(pathCommands, CountMeasure.COUNT));
        if (com.jgoodies.c.e.i.c_2 != 0) {
            quiet = !wasQuiet;
        }
    }


    /**
     * Shows the favorites dialog.
     */
    @Override
    protected void c() {
        com.jgoodies.g.b.o frame = z();
        com.jgoodies.g.a.f model = frame.I();
        FavoritesPanel panel = new FavoritesPanel(frame, model);
        panel.l();
        if (!panel.n()) {
            v();
        }
    }


    private void newPath() {
        RootNode path = new RootNode(null, null, null);
        FavoritesDialog dialog = FavoritesDialog.createDialogWithDefault(z(), path);
        dialog.l();
        if (!dialog.n()) {
            openPath(path);
        }
    }




    // Navigational Controller Logic ***************************************

    /**
     * Opens the given file source, checks for enclosing angle parens.
     *
     * @param source may be enclosed in < and >
     */
    public void openPath(String source) {
        source = source.trim();
        int sourceLength = source.length();
        if (sourceLength >= 2 && source.charAt(0) == '<' && source.charAt(sourceLength-1) == '>') {
            source = source.substring(1, sourceLength - 1);
        }
        openPathByName(source);
    }


    /**
     * Opens the given file source.
     *
     * @param path the source to open
     */
    public void openPath(RootNode path) {
        currentPath = path;
        b();
    }


    /**
     * Opens the given file source.
     *
     * @param file the path to the file
     */
    public void openPathByName(String file) {
        openPath(new RootNode(null, null, file));
    }


    public boolean t() {
        PathStatsCollector sessionController = (PathStatsCollector) B();
        RootReportNode newPathNode =
                sessionController.analyze(currentPath);
        if (null == newPathNode) {
            return false;
        }
        ((PathViewer) z()).applyPath(sessionController);
        y().setRoot(newPathNode);
        return true;
    }


    // Helping Code ****************************************************

    private ReportNode findNode(String file, ReportNode start) {
        if (start.getNode().containsChild(file)) {
            return start;
        }
        for (ReportNode child : (List<ReportNode>) start.getChildren()) {
            ReportNode result = findNode(file, child);
            if (result != null) {
                return result;
            }
            if (quiet) {
                break;
            }
        }
        return null;
    }


    // Companion Delegatees for performing actions *********************

    static void startNewPath(PathReportController target) {
        target.newPath();
    }


    static void startSearch(PathReportController target) {
        target.searchPath();
    }


    static void startEdit(PathReportController target) {
        target.editPath();
    }


    private static String decode(String src) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

    public static boolean quiet = false;
}
