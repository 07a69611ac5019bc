package com.jgoodies.help;

import java.net.URL;

import javax.swing.Icon;

import com.jgoodies.swing.util.ResourceManager;

/**
 * A help tree node item. Represents both folders and pages.
 */
public final class HelpNode {

    // Constants **************************************************************

    private static final Icon closedIcon = ResourceManager.getIcon(
            revealText(""));
    private static final Icon openIcon = ResourceManager.getIcon(
            revealText(""));
    private static final Icon leafIcon = ResourceManager.getIcon(
            revealText(""));

    // Instance Fields ********************************************************

    private final String     title;
    private final int        type;
    private final URL        url;

    // Instance Creation ******************************************************

    /**
     *  Creates a new navigator item with the given title, type and URL.
     * 
     * @param title     the descriptive text
     * @param type      the TYPE_FOLDER or TYPE_PAGE
     * @param url       the page's URL
     */
    private HelpNode(String title, int type, URL url) {
        if (title == null)
            throw new NullPointerException(revealText(""));

        this.title = title;
        this.type = type;
        this.url = url;
    }


    /**
     *  Creates and returns a new help node that represents a folder.
     * 
     * @param title     the folder's title
     * @return the created folder node
     */
    static HelpNode createFolder(String title) {
        return new HelpNode(title, TYPE_FOLDER, null);
    }


    /**
     *  Creates and returns a new help node that represents a page.
     * 
     * @param title     the page's title
     * @param url       the page's url
     * @return the created page node
     */
    static HelpNode createPage(String title, URL url) {
        return new HelpNode(title, TYPE_PAGE, url);
    }

    // Accessors **************************************************************

    URL getUrl() {
        return url;
    }


    /**
     *  Checks and answers if this node matches the given URL;
     *  compares the entire URLs, not their filenames.
     * 
     * @param url      the URL to match
     * @return true if this node's URL equals the given URL,
     *         false otherwise
     */
    boolean matchesUrl(URL url) {
        return url.equals(getUrl());
    }

    // Helper Methods *********************************************************

    boolean isFolder() {
        return type == TYPE_FOLDER;
    }


    Icon getIcon(boolean isSelected) {
        return isFolder() ? ( isSelected ? openIcon : closedIcon )
                          : leafIcon;
    }

    // Object Overrides *******************************************************

    public String toString() {
        return title;
    }

    // Class Constants ********************************************************

    private static final int TYPE_FOLDER = 0;
    private static final int TYPE_PAGE = 1;

    private static String revealText(String text) {
        final char[] chars = text.toCharArray();

        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= (char) 21;
                    break;

                case 1:
                    chars[i] ^= (char) 11;
                    break;

                case 2:
                    chars[i] ^= (char) 7;
                    break;

                case 3:
                    chars[i] ^= (char) 105;
                    break;

                default:
                    chars[i] ^= (char) 53;
                    break;
            }
        }

        return new String(chars);
    }
}
