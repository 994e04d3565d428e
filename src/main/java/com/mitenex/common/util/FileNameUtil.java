/*
 * Extracts the text after the last slash of a path.
 */
package com.mitenex.common.util;

/**
 * The last segment of a path.
 */
public final class FileNameUtil {

    private FileNameUtil() {
    }

    public static String getFileName(String path) {
        if (path == null) return null;
        int index = path.lastIndexOf('/');
        // A path with no slash comes back whole; "a/b/" gives "".
        return index < 0 ? path : path.substring(index + 1);
    }
}
