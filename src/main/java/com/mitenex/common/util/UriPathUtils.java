/*
 * Resolves a content or file Uri to a file system path. Document URIs from the external storage,
 * downloads and media providers are unpacked from their document id. Other URIs are either file
 * URIs, whose path is used directly, or are queried through the content resolver for the _data
 * column by getDataColumn. The result can be a path, an empty string when no branch applies, or
 * null when the query finds no row.
 */
package com.mitenex.common.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathUtils {

    /**
     * 获取uri的路径
     *
     * @param context Context
     * @param uri     uri
     * @return 文件路径
     */
    public static String getFilePath(Context context, Uri uri) {
        // A null context or uri gives an empty string, not null.
        if (context == null || uri == null) {
            return "";
        }
        String selection = null;
        String[] selectionArgs = null;
        String path = "";
        // Uri is different in versions after KITKAT (Android 4.4),
        // we need to deal with different Uris.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            // DocumentsContract calls need API 19, which the KITKAT check guards.
            String docuemntId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                // Example: "primary:DCIM/a.jpg" gives the external storage directory plus
                // "/DCIM/a.jpg"; ids for other volumes leave path empty.
                String[] split = docuemntId.split(":");
                if (split.length >= 2) {
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                }
            } else if (isDownloadsDocument(uri)) {
                if (docuemntId.startsWith("raw:")) {
                    path = docuemntId.substring(4);
                } else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.valueOf(docuemntId));
                        path = getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        path = "";
                    }
                }
            } else if (isMediaDocument(uri)) {
                // Media ids look like "image:57": the type picks the image, video or audio table
                // and the number is matched against _id. Unknown types leave path empty.
                String[] split = docuemntId.split(":");
                if (split.length >= 2) {
                    String type = split[0];
                    Uri contentUri;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = null;
                    }
                    // _ID is the shared BaseColumns _id column, so the Images constant serves the
                    // video and audio tables too.
                    selection = MediaStore.Images.Media._ID + "=?";
                    selectionArgs = new String[]{split[1]};
                    if (contentUri != null) {
                        path = getDataColumn(context, contentUri, selection, selectionArgs);
                    }
                }
            }
        } else {
            // Outside document URIs, file: URIs give their path directly, and any other scheme is
            // queried through the content resolver.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            } else {
                path = getDataColumn(context, uri, null, null);
            }
        }
        return path;
    }

    @SuppressWarnings("all")
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    @SuppressWarnings("all")
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    @SuppressWarnings("all")
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        // _data is the media column that holds a file path; only the first row is read.
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null or empty cursor leads to the null return. A cursor without a _data column
            // throws IllegalArgumentException from getColumnIndexOrThrow.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // The finally block closes the cursor even when reading throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }
}
