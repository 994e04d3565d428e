/*
 * Reports whether external storage is mounted for reading and writing.
 */
package com.mitenex.common.util;

import android.os.Environment;

public class StorageUtils {
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


}
