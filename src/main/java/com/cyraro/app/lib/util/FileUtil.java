package com.cyraro.app.lib.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLConnection;

public class FileUtil {

    /**
     * Deletes the file, or the directory with all it holds. A "file://" prefix is allowed.
     */
    public static boolean delete(String path) {
        // A null path returns false without touching the file system.
        if (path == null) return false;
        if (path.startsWith("file://")) path = path.substring("file://".length());
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles returns null for a plain file, so only directories recurse here.
        File[] children = file.listFiles();
        if (children != null) {
            // Children go first because File.delete fails on a directory that is not empty. Their
            // results are ignored; the return value is that of this file's own delete.
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * The MIME type from the file extension, "application/octet-stream" when unknown.
     */
    public static String getMimeType(String path) {
        String type = null;
        if (path != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (extension != null && extension.length() > 0) {
                // The extension is lowercased for the lookup, so "a.JPG" looks up "jpg" and gives
                // "image/jpeg".
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            if (type == null) {
                // A second guess from the name, used when MimeTypeMap gives no extension or knows
                // none for it.
                type = URLConnection.guessContentTypeFromName(path);
            }
        }
        return type == null ? "application/octet-stream" : type;
    }
}
