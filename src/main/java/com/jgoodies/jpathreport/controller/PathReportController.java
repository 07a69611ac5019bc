/*
 * Drives the path report: opening a path from a file chooser, a typed or bracketed name, a
 * new-path dialog or a favorite action stores it in currentPath and starts analysis, and
 * analyzeCurrentPath runs PathStatsCollector on that node and installs the resulting tree as the
 * settings root. Settings are a PathFavoritesController, so the selected path is a RootNode;
 * package actions reach the private dialog methods through the static start methods, and buildUi
 * registers those actions under keys produced by decode.
 */
package com.jgoodies.jpathreport.controller;

import com.jgoodies.binding.beans.PropertyAdapter;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import com.jgoodies.jpathreport.report.stats.CountMeasure;
import com.jgoodies.jpathreport.report.stats.PathStatsCollector;
import com.jgoodies.jpathreport.report.stats.ReportNode;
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
public final class PathReportController extends com.jgoodies.app.main.AppController {

    /**
     * Node that analyzeCurrentPath passes to the collector; openPath and editPath assign it.
     */
    private RootNode currentPath;

    
    // Handling Sessions *******************************************************
    
    public void refreshAll() {
        // The settings receive the current path first, which also adds it to their history, and
        // only then is saveAs invoked.
        getSettings().setCurrentPath(currentPath);
        saveAs();
    }
    
    
    /**
     * Returns false when the chooser is cancelled, true once openPath has been called. The chooser
     * accepts files or directories, and the absolute path is the node's only non-null constructor
     * argument.
     */
    protected boolean openFile() {
        File file = PathFileChooser.chooseFile(
                getFrame(),
                330,
                JFileChooser.FILES_AND_DIRECTORIES);
        if (null == file) {
            return false;
        }
        RootNode path = new RootNode(
                null, 
                null, 
                file.getAbsolutePath());
        // Lower-casing makes both suffix checks case-insensitive; only names with one of those
        // endings get the file name as title.
        String fileName = file.getName().toLowerCase();
        if (fileName.endsWith(decode(""))
                || fileName.endsWith(decode(""))) {
            path.setTitle(file.getName());
        }
        openPath(path);
        return true;
    }


    protected com.jgoodies.app.main.AbstractTreeModel createSettings() {
        return new PathFavoritesController();
    }


    protected com.jgoodies.app.settings.SettingsDialog createSettingsPanel() {
        return new com.jgoodies.app.settings.SettingsDialog(getFrame(), getSettings());
    }


   protected com.jgoodies.model.task.Controller createTaskController() {
       return new PathStatsCollector();
   }


    private void editPath() {
        FavoritesDialog dialog = FavoritesDialog.createDialog(getFrame(), selectedPath());
        dialog.showDialog();
        if (dialog.isConfirmed()) {
            return;
        }

        // Title and tree expansion are refreshed whenever this point is reached; re-analysis
        // follows only when the dialog reports a modification, with currentPath first taken from
        // the settings selection so analysis runs on the edited node.
        getFrame().setTitleText(getSettings().getTitleName());
        getFrame().expandAll();
        if (dialog.isModified()) {
            currentPath = selectedPath();
            startAnalysis();
        }
    }


    private RootNode selectedPath() {
        return (RootNode) getSettings().getCurrentPath();
    }


    public void updateDisplay() {
    }


    // Helping on Specific User Tasks **********************************

    /**
     * Asks the user for the file name to search for.
     * Opens an input dialog, finds the file, and selects it.
     */
    private void searchPath() {
        String file = JOptionPane.showInputDialog(
                getFrame(),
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
        // findNode walks the report tree from the settings root; a match is selected in the frame.
        ReportNode reportNode = findNode(file, (com.jgoodies.jpathreport.report.stats.RootNode) getSettings().getRoot());
        if (reportNode != null) {
            getFrame().selectNode(reportNode);
            if (!quiet) {
                return;
            }
        }
        JOptionPane.showMessageDialog(
            getFrame(),
            decode("")
            + file + "");
    }


    public com.jgoodies.animation.Animation createAnimation() {
        return Animations.createRandomSequence();
    }


    /**
     * Creates and registers the actions.
     */
    public void buildUi() {
        boolean wasQuiet = quiet;
        com.jgoodies.actions.ActionRegistry.register(
          decode(""),
          new NewPathAction(this));
        com.jgoodies.actions.ActionRegistry.register(
          decode(""),
          new OpenFileAction(this));
        com.jgoodies.actions.ActionRegistry.register(
          decode(""),
          new SearchPathAction(this));
        com.jgoodies.actions.ActionRegistry.register(
          decode(""),
          new EditPathAction(this));

        // Both value actions below share this one adapter on the settings, built with the third
        // argument true so it observes property changes; one carries SizeMeasure.SIZE, the other
        // CountMeasure.COUNT.
        PropertyAdapter pathCommands = new PropertyAdapter(getSettings(), decode(""), true);
        com.jgoodies.actions.ActionRegistry.register(
          decode(""),
          com.jgoodies.actions.ModelAction.createValueAction(pathCommands, SizeMeasure.SIZE));
        com.jgoodies.actions.ActionRegistry.register(
          decode(""),
          com.jgoodies.actions.ModelAction.createValueAction(pathCommands, CountMeasure.COUNT));
        if (com.jgoodies.core.beans.PrintState.c_2 != 0) {
            quiet = !wasQuiet;
        }
    }


    /**
     * Shows the favorites dialog.
     */
    @Override
    protected void onLoad() {
        com.jgoodies.ui.actions.MainFrame frame = getFrame();
        com.jgoodies.app.main.AbstractTreeModel model = frame.getModel();
        FavoritesPanel panel = new FavoritesPanel(frame, model);
        panel.showDialog();
        if (!panel.isConfirmed()) {
            save();
        }
    }


    private void newPath() {
        // Starts from a RootNode with all three parts null and lets the dialog fill defaults;
        // openPath later receives the same instance the dialog edited.
        RootNode path = new RootNode(null, null, null);
        FavoritesDialog dialog = FavoritesDialog.createDialogWithDefault(getFrame(), path);
        dialog.showDialog();
        if (!dialog.isConfirmed()) {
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
        // Strips one outer pair only: "  <docs>  " trims to "<docs>" and becomes "docs", "<<x>>"
        // becomes "<x>", "<>" becomes empty, and a lone "<" is kept since the length check needs
        // at least two characters. A null source is not allowed.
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
        // openFile, newPath, openPathByName and OpenPathAction all end here; editPath instead sets
        // the field and starts analysis itself.
        currentPath = path;
        startAnalysis();
    }


    /**
     * Opens the given file source.
     *
     * @param file the path to the file
     */
    public void openPathByName(String file) {
        openPath(new RootNode(null, null, file));
    }


    public boolean analyzeCurrentPath() {
        PathStatsCollector sessionController = (PathStatsCollector) getTaskController();
        com.jgoodies.jpathreport.report.stats.RootNode newPathNode =
                sessionController.analyze(currentPath);
        // A null result from the collector leaves the statistics view and the settings root
        // untouched and reports false.
        if (null == newPathNode) {
            return false;
        }
        ((PathViewer) getFrame()).showStatistics(sessionController);
        getSettings().setRoot(newPathNode);
        return true;
    }


    // Helping Code ****************************************************

    private ReportNode findNode(String file, ReportNode start) {
        // Pre-order depth-first: a node is checked for a child with that name before its children
        // are visited, so the first branch's shallowest match wins; null means no node matched.
        if (start.getNode().containsChild(file)) {
            return start;
        }
        for (ReportNode child : (List<ReportNode>) start.getChildList()) {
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
        // These package-visible static helpers let the action classes call the private dialog
        // methods.
        target.newPath();
    }


    static void startSearch(PathReportController target) {
        target.searchPath();
    }


    static void startEdit(PathReportController target) {
        target.editPath();
    }


    /**
     * Each character is XORed with one of five keys chosen by index mod 5, so a second pass
     * restores the original.
     */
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
