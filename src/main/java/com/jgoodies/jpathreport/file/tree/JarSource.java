/*
 * Adds manifest handling to archive sources for JAR files. validate opens the jar and keeps its
 * manifest, so it must run before collect reads it. collect starts a fresh entry list, records
 * whether the manifest names a main class, and adds a warning for each main attribute whose key is
 * not one of two excluded names. The main-class flag chooses the overlaid icon and a label prefix.
 * Whether the short file name is shown is fixed once in the constructor from the parent's type.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.Icon;

/**
 * Model a JAR file with proper icons.
 *
 * @see  FileSystemNode
 * @see  DirectorySource
 * @see  ZipSource
 */

public final class JarSource extends ArchiveSource {

    /**
     * Null after a failed validation or when the jar has no manifest, since JarFile.getManifest
     * returns null then.
     */
    private Manifest    manifest;
    /**
     * Serves as the tree children; isLeaf is true while it is empty.
     */
    private List        entries = new ArrayList();
    private boolean     hasMainClass;
    private boolean     filtered;


    // Instance Creation ****************************************************

    JarSource(File file, PathNode parent) {
        super(file, parent);
        filtered   = parent instanceof FileSystemNode;
    }


    // Validation ***********************************************************

    protected boolean validate() {
        // Cleared first so a failed validation leaves no manifest from an earlier run for collect.
        manifest = null;
        if (!super.validate()) {
            return false;
        }
        if (!checkReadable()) {
            return false;
        }

        // Failures to open the jar or read its manifest are reported as info, not as errors, and
        // validation returns false. Try-with-resources closes the jar in every case.
        try (JarFile jarFile = new JarFile(file)) {
            try {
                manifest = jarFile.getManifest();
                return true;
            } catch (IOException e) {
                String msg = encodeString4("") + e.getLocalizedMessage();
                addInfo(msg);
                return false;
            }
        } catch (JarException e) {
            String msg = encodeString4("") + e.getLocalizedMessage();
            addInfo(msg);
            return false;
        } catch (IOException e) {
            String msg = encodeString4("") + e.getLocalizedMessage();
            addInfo(msg);
            return false;
        }
    }

    protected void collect(List problems) {
        // A new list on every call, so the children never carry over between collections.
        entries = new ArrayList();
        if (null == manifest) {
            hasMainClass = false;
            return;
        }
        Map attrs = manifest.getMainAttributes();
        // Attributes stores its keys as Attributes.Name, so the constant finds the main-class
        // entry.
        hasMainClass =
            attrs.containsKey(Attributes.Name.MAIN_CLASS);
        // The stop flag is checked after each attribute. hasMainClass is already set when a
        // nonzero flag ends the loop early.
        for (Iterator i=attrs.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry entry = (Map.Entry) i.next();
            Object key = entry.getKey();
            String keyString = key.toString();
            // The warning text is the key, a fixed separator and the attribute value.
            String text = keyString + encodeString4("") + entry.getValue();
            if (!encodeString4("").equals(keyString)
                    && !encodeString4("").equals(keyString)) {
                addWarning(text);
            }
            if (PathNode.stopped != 0) {
                return;
            }
        }
    }


    // Rendering ************************************************************

    public Icon getIcon(SourceIcons sourceIcons, boolean expanded) {
        return hasMainClass
            ?  sourceIcons.getMainClassIcon()
            : sourceIcons.getJarIcon();
    }

    public List  getChildren() { return entries;      }
    public String getLabel()   {
        // The prefix is added only when the manifest names a main class.
        return (hasMainClass ? encodeString4("") : "")
               + encodeString4("");
    }
    public String getName()    { return filtered ? file.getName() : super.getName(); }
    public boolean isLeaf()    { return entries.isEmpty();    }


    // Helper Code **********************************************************

    private static String encodeString4(String msg) {
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0:
                    c ^= 0x001d;
                    break;
                case 1:
                    c ^= 0x004c;
                    break;
                case 2:
                    c ^= 0x007e;
                    break;
                case 3:
                    c ^= 0x0033;
                    break;
                default:
                    c ^= 0x006c;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }

}
