/*
 * Resolves XML external entities by matching the system identifier against three fixed names. On a
 * match it returns an InputSource over a stream loaded through ResourceManager. Any other
 * identifier yields null, which under SAX tells the parser to use its default resolution.
 */
package com.jgoodies.help;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import com.jgoodies.swing.util.ResourceManager;

/**
 *  Tries to resolve known entities to local resources.
 *
 */
final class ResourceEntityResolver implements EntityResolver {

    private ResourceEntityResolver() {
    }

    ResourceEntityResolver(ResolverAccessTag tag) {
        this();
    }

    /**
     *  Resolves standard and the help's resources and returns an appropriate
     *  XML source.
     *  @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
     */
    public InputSource resolveEntity(String publicId, String systemId) {
        String resourceName;
        // systemId must not be null here, since equals is called on it, and a null value throws a
        // NullPointerException.
        if (systemId.equals(decode(""))) {
            resourceName = decode("");
        } else if (systemId.equals(decode(""))) {
            resourceName = decode("");
        } else if (systemId.equals(decode(""))) {
            resourceName = decode("");
        } else {
            return null;
        }
        InputStream stream = ResourceManager.getResourceStream(resourceName);
        return new InputSource(stream);
    }
    
    /**
     * Each character is XORed with a key chosen by its index modulo five (20, 101, 64, 44, 124),
     * so index 5 uses 20 again.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            char c = chars[i];
            int k;
            switch (i % 5) {
                case 0 : k = 20; break;
                case 1 : k = 101; break;
                case 2 : k = 64; break;
                case 3 : k = 44; break;
                default : k = 124;
            }
            chars[i] = (char) (c ^ k);
        }
        return new String(chars);
    }
    
}
