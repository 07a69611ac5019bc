/*
 * Validates a ZIP archive by opening and closing it once, and inherits counting and visiting of
 * its entries from the archive base class. It always renders with the zip icon and a fixed label.
 */
package com.jgoodies.jpathreport.file.tree;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.swing.Icon;

/**
 * Models a ZIP file with proper icons.
 *
 * @see  FileSystemNode
 */

public final class ZipSource extends ArchiveSource {


    // Instance Creation ****************************************************

    ZipSource(File file, PathNode parent) {
        super(file, parent);
    }


    // Validation ***********************************************************

    protected boolean validate() {
        if (!super.validate()) {
            return false;
        }
        // Stops before opening the archive when the file cannot be read.
        if (!checkReadable()) {
            return false;
        }

        try {
            // Opening is enough to show the file is a readable zip; the handle is closed at once.
            // Failures are reported as info with the exception message and make validation return
            // false.
            new ZipFile(file).close();
            return true;
        } catch (ZipException e) {
            String msg = encodeString5("") + e.getLocalizedMessage();
            addInfo(msg);
            return false;
        } catch (IOException e) {
            String msg = encodeString5("") + e.getLocalizedMessage();
            addInfo(msg);
            return false;
        }
    }  


    // Rendering ************************************************************

    public Icon getIcon(SourceIcons sourceIcons, boolean expanded) {
        return sourceIcons.getZipIcon();
    }
    public String getLabel() { return encodeString5(""); }


    // Helper Code **********************************************************

    private static String encodeString5(String msg) {
        // Each char is XORed with a constant selected by its index modulo 5.
        char[] chars = msg.toCharArray();
        int len = chars.length;
        for (int i=0; i < len; i++) {
            char c = chars[i];
            switch (i%5) {
                case 0:
                    c ^= 0x000f;
                    break;
                case 1:
                    c ^= 0x007b;
                    break;
                case 2:
                    c ^= 0x003f;
                    break;
                case 3:
                    c ^= 0x0073;
                    break;
                default:
                    c ^= 0x0074;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
