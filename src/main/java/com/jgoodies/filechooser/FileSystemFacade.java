package com.jgoodies.filechooser;

import com.jgoodies.swing.util.EnvironmentInfo;
import com.jgoodies.swing.util.OverlayIcon;
import com.jgoodies.swing.util.ResourceManager;

import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * Isolates Java's system-dependent JFileChooser from the
 * rest of the application; provides access to system information
 * like FileSystemView and JFileChooser.
 */
public final class FileSystemFacade {

    private static FileSystemFacade instance;


    // Instance Fields *******************************************************

    private JFileChooser chooser = new JFileChooser();
    private FileSystemView fileSystemView = chooser.getFileSystemView();
    private Icon collapsedIcon;
    private Icon directoryIcon;
    private Icon driveIcon;
    private Icon fileIcon;
    private Icon openIcon;
    private Icon rootIcon;
    public static boolean flag;


    // Singleton *************************************************************

    /**
     * Singleton. The constructor is private and the instance is created on 
     * demand by #getInstance().
     * Resets the file system facade if the Look&Feel or theme is changed.
     */
    private FileSystemFacade() {
        loadIcons();
        installListener();
    }


    /**
     * Listens to UIManager property changes and discards the instance,
     * so that the next access re-initializes the facade with updated icons.
     */
    private static void installListener() {
        if (uiListener == null) {
            uiListener = new UiChangeListener(null);
            UIManager.addPropertyChangeListener(uiListener);
        }
    }

    private static PropertyChangeListener uiListener;


    /**
     * Returns the one and only file system facade instance.
     *
     * @return the single instance of this class
     */
    public static FileSystemFacade getInstance() {
        if (instance == null) {
            instance = new FileSystemFacade();
        }
        return instance;
    }


    // Directory Chooser API *************************************************

    public File getCurrentDirectory() {
        return chooser.getCurrentDirectory();
    }


    // File System View API **************************************************

    /**
     * Returns the name that is mapped to the specified file.
     *
     * @param file the file to be mapped
     * @return the file's name
     */
    public String getDisplayName(File file) {
        return fileSystemView.getSystemDisplayName(file);
    }


    /**
     * Returns an array of files mapped to the specified directory.
     *
     *
     * @param file     the directory
     * @param filtered indicates whether to filter the files
     * @return the array of mapped files
     */
    public File[] listFiles(File file, boolean filtered) {
        return fileSystemView.getFiles(file, filtered);
    }


    /**
     * Returns the icon that is mapped to a file. The system view asks
     * the system JFileChooser instance for the icon to guarantee the native
     * look. If the chooser fails, a default icon is returned.
     *
     * @param file        the file to be mapped
     * @param isDirectory indicates whether the file is a directory
     * @return the file's icon
     */
    public Icon getIconFor(File file, boolean isDirectory) {
        if (!file.exists()) return directoryIcon;
        try {
            return chooser.getIcon(file);
        } catch (Exception e) {
            return UIManager.getIcon(
                    isDirectory ? decode("")
                            : decode(""));
        }
    }


    /**
     * Returns the icon that is mapped to a file.
     *
     * @param file the file to be mapped
     * @return the file's icon
     */
    public Icon getFileIcon(File file) {
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            boolean parentIsRoot = null == parentFile.getParentFile();
            String name = file.getName();
            if (parentIsRoot && (
                    decode("").equals(name)
            ||  decode("").equals(name)
            )) {
                return rootIcon;
            }
        }
        if (!file.exists()) {
            return driveIcon;
        } else {
            return getIconFor(file, false);
        }
    }


    /**
     * Returns the root directories. Unless running on Unix, the chooser's
     * current directory is added in front of them.
     *
     * @return an array of file roots
     */
    public File[] getRoots() {
        File[] roots = fileSystemView.getRoots();
        if (EnvironmentInfo.isUnix) return roots;
        File[] rootsWithDesktop = new File[roots.length + 1];
        System.arraycopy(roots, 0, rootsWithDesktop, 1, roots.length);
        rootsWithDesktop[0] = getCurrentDirectory();
        return rootsWithDesktop;
    }


    // Helper Methods ********************************************************

    private void loadIcons() {
        rootIcon = UIManager.getIcon(decode(""));
        if (rootIcon == null) {
            rootIcon = UIManager.getIcon(decode(""));
        }
        Icon baseIcon   = UIManager.getIcon(decode(""));
        if (baseIcon == null) {
            baseIcon = UIManager.getIcon(decode(""));
        }
        ImageIcon cornerIcon = ResourceManager.getImageIcon(decode(""));
        Icon blank = new com.jgoodies.swing.util.FixedSizeIcon(new java.awt.Dimension(16, 16)); // hidden names find no art: blank placeholder
        directoryIcon   = new OverlayIcon(baseIcon == null ? blank : baseIcon,  cornerIcon == null ? blank : cornerIcon);
        driveIcon	    = new OverlayIcon(rootIcon == null ? blank : rootIcon, cornerIcon == null ? blank : cornerIcon);

        openIcon = UIManager.getIcon(decode(""));
        if (null == openIcon) {
            openIcon = UIManager.getIcon(decode(""));
        }

        fileIcon = UIManager.getIcon(decode(""));
        if (null == fileIcon) fileIcon = openIcon;


        collapsedIcon = UIManager.getIcon(decode(""));
        if (null == collapsedIcon) {
            collapsedIcon = UIManager.getIcon(decode(""));
        }
    }


    public boolean isFileSystem(File file) {
        return fileSystemView.isFileSystem(file);
    }

    static FileSystemFacade setInstance(FileSystemFacade instance) {
        return FileSystemFacade.instance = instance;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
