/*
 * Builds the icon set used to render tree nodes once, in the constructor. Three icons come from
 * the Swing look-and-feel defaults through UIManager and five are loaded as class-path resources.
 * Any icon that is missing is replaced by a blank 16 by 16 icon, so the getters never return null.
 * The main-class icon is made by laying the main-class art over the jar icon. The argument order
 * given to setIcons decides which image fills which role.
 */
package com.jgoodies.jpathreport.file.tree;

import java.awt.Dimension;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import com.jgoodies.swing.util.FixedSizeIcon;
import com.jgoodies.swing.util.OverlayIcon;

/**
 * Stores the icons that are used to render model nodes.
 *
 * @see  FileSystemNode
 */
public final class SourceIcons {


    // Instance Creation ****************************************************

    /**
     * Creates and initializes the standard icons.
     */
    public SourceIcons() {
        // Argument positions map to folder, directory, zip, jar base, main-class overlay, error,
        // warning and file; reordering these calls swaps the icons.
        setIcons(
        		 orBlank(UIManager.getIcon( decodeString("") )),
                 orBlank(UIManager.getIcon( decodeString("") )),
                 orBlank(UIManager.getIcon( decodeString("") )),
                 orBlank(loadIcon(decodeString(""))),
                 orBlank(loadIcon(decodeString(""))),
                 orBlank(loadIcon(decodeString(""))),
                 orBlank(loadIcon(decodeString(""))),
                 orBlank(loadIcon(decodeString("")))
                 );
    }


    // Queries **************************************************************

    Icon getFolderIcon()    { return folderIcon;    }
    Icon getFileIcon()      { return fileIcon;      }
    Icon getJarIcon()       { return jarIcon;       }
    Icon getZipIcon()       { return zipIcon;       }
    Icon getDirectoryIcon() { return directoryIcon; }

    Icon getMainClassIcon() { return mainClassIcon; }
    Icon getWarningIcon()   { return warningIcon;   }
    Icon getErrorIcon()     { return errorIcon;     }


    // Helper Code **********************************************************

    private ImageIcon loadIcon(String name) {
        // Resolved through the class loader, so the name is taken relative to the class-path root.
        // A missing resource prints the name to standard error and returns null, which orBlank
        // then replaces.
        URL url = getClass().getClassLoader().getResource(name);
        if (null == url) {
            System.err.println(name + decodeString(""));
            return null;
        }
        return new ImageIcon(url);
    }

    /** Missing art is a blank placeholder. */
    private static Icon orBlank(Icon icon) {
        // Each call creates a new placeholder, so missing icons do not share one instance.
        return null != icon ? icon : new FixedSizeIcon(new Dimension(16, 16));
    }

    private void setIcons(Icon folderIcon,
            Icon directoryIcon,
            Icon zipIcon,
            Icon jarBaseIcon,
            Icon mainClassOverlayIcon,
            Icon errorIcon,
            Icon warningIcon,
            Icon fileIcon) {
        this.folderIcon    = folderIcon;
        this.directoryIcon = directoryIcon;
        this.zipIcon       = zipIcon;
        this.jarIcon       = jarBaseIcon;

        // Built from the stored jar icon, so the main-class icon always sits on the same base as
        // plain jars. The overlay image itself is not kept.
        Icon overlayed = new OverlayIcon(this.jarIcon, mainClassOverlayIcon, 6);
        this.mainClassIcon = overlayed;

        this.errorIcon     = errorIcon;
        this.warningIcon   = warningIcon;
        this.fileIcon      = fileIcon;
    }


    //  Instance Data *******************************************************

    private Icon folderIcon;
    private Icon directoryIcon;
    private Icon zipIcon;
    private Icon warningIcon;
    private Icon fileIcon;
    private Icon errorIcon;
    private Icon jarIcon;
    private Icon mainClassIcon;

    /**
     * XORs each char with a constant chosen by its index modulo 5; applying it twice restores the
     * input.
     */
    private static String decodeString(String msg) {
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0: c ^= 0x002a; break;
                case 1: c ^= 0x0019; break;
                case 2: c ^= 0x0027; break;
                case 3: c ^= 0x0014; break;
                default: c ^= 0x0038; break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }

}
