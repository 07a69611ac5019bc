/*
 * Supplies the favorites model behind PathReportController's settings: it builds a stats root,
 * offers count and size measures with size as the default and export measure, turns stored strings
 * into RootNode paths and back, and keeps the current path. setCurrentPath both caches the node
 * and records it in history, and restoreFrom adds a default favorite when the stored preferences
 * yield none.
 */
package com.jgoodies.jpathreport.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import com.jgoodies.jpathreport.report.stats.CountMeasure;
import com.jgoodies.jpathreport.report.stats.SizeMeasure;
import com.jgoodies.jpathreport.file.DirEntry;
import com.jgoodies.jpathreport.file.tree.RootNode;
import com.jgoodies.jpathreport.file.tree.TreeException;

/**
 * Manages the favorites and the current path.
 */
public final class PathFavoritesController
        extends com.jgoodies.app.main.AbstractTreeModel {

    private RootNode currentPath;


    PathFavoritesController () {
        // The SIZE measure handed to the superclass here is the same one getExportMeasure returns.
        super(SizeMeasure.SIZE);
    }


    protected com.jgoodies.usagestats.RootNode createRoot() {
        return new com.jgoodies.jpathreport.report.stats.RootNode(new DirEntry(" ", false));
    }


    protected List createMeasures() {
        List measures = new ArrayList(2);
        measures.add(CountMeasure.COUNT);
        measures.add(SizeMeasure.SIZE);
        return measures;
    }


    public com.jgoodies.usagestats.StatisticFormat getExportMeasure() {
        return SizeMeasure.SIZE;
    }


    /**
     * Any string passes this check; parsePath is where a malformed value turns into null.
     */
    public boolean isValidPath(String path) {
        return true;
    }


    public Object getCurrentPath() {
        return currentPath;
    }


    public void setCurrentPath(Object path) {
        currentPath = (RootNode) path;
        addToHistory(path);
    }


    public String getTitleName() {
        // Requires a current path: the cast yields the cached RootNode, and with none set getTitle
        // is called on null.
        return ((RootNode) getCurrentPath()).getTitle();
    }


    protected com.jgoodies.prefs.settings.ExternalCommand createCustomCommand() {
        return new com.jgoodies.prefs.settings.ExternalCommand("", "", "");
    }


    /**
     * A TreeException is not passed on; its localized message is logged at info level and null is
     * returned, so callers must handle a null path.
     */
    protected Object parsePath(String file) {
        try {
            return RootNode.parse(file);
        } catch (TreeException e) {
            Logger.getLogger(decode("")).info(e.getLocalizedMessage());
            return null;
        }
    }


    protected String pathToString(Object path) {
        // Gives the RootNode's file-string form; paths come in through parsePath and go out
        // through here.
        return ((RootNode) path).toFileString();
    }


    // Handling UI *************************************************************

    /**
     * Restores the state from the given preferences. If no favorites
     * are found, adds a default favorite.
     */
    public void restoreFrom(Preferences prefs) {
        super.restoreFrom(prefs);
        // favorites is filled by the superclass restore, so this check runs after stored entries
        // are loaded and adds the default only when none came back.
        if (favorites.isEmpty()) {
            // set up a default favorite
            RootNode defaultFavorite = new RootNode();
            defaultFavorite.setTitle(decode(""));
            addToFavorites(defaultFavorite);
        }
    }


    protected void onFavoriteRenamed(Object path, String newTitle) {
        ((RootNode) path).setTitle(newTitle);
    }


    /**
     * XORs each character with one of five keys picked by its index mod 5; running the result
     * through again restores the input.
     */
    private static String decode(String src) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }
}
