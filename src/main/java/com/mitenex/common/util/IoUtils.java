/*
 * Offers quiet closing and reading a whole file as Base64. The nested FileUtils adds recursive
 * size counting, size formatting and directory emptying.
 */
package com.mitenex.common.util;

import android.util.Base64;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Stream and file helpers.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** The file's bytes as Base64 (no line breaks), or null when it cannot be read. */
    public static String fileToBase64(String path) {
        InputStream in = null;
        try {
            File file = new File(path);
            // A missing file has length 0; the stream opening below then throws, and the method
            // returns null.
            byte[] bytes = new byte[(int) file.length()];
            in = new FileInputStream(file);
            int read = 0;
            // read may return fewer bytes than asked for, so this loops until the buffer is full
            // or the stream ends. Only the bytes actually read are encoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static class FileUtils {

        public static long getDirSize(File dir) {
            // A null or missing file counts as 0 bytes. A plain file returns its own length, which
            // ends the recursion.
            if (dir == null || !dir.exists()) return 0;
            if (dir.isFile()) return dir.length();
            long size = 0;
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error, and that entry then adds nothing.
            if (files != null) {
                for (File file : files) size += getDirSize(file);
            }
            return size;
        }

        public static String formatSize(long size) {
            // Units step by 1024 and show one decimal: 1023 gives "1023B", and 1536 gives "1.5KB".
            if (size < 1024) return size + "B";
            if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
            if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
            return String.format(Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
        }

        /** Deletes what the dir holds; the dir itself stays. */
        public static void clearDir(File dir) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) return;
            for (File file : files) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. Failed deletes are ignored.
                if (file.isDirectory()) clearDir(file);
                file.delete();
            }
        }
    }
}
