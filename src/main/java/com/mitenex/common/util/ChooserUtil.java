/*
 * Builds a system chooser that lets the user pick an image or video from openable content. A
 * camera capture that writes to outputPath is added as an extra option.
 */
package com.mitenex.common.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.mitenex.common.BaseApplication;

import java.io.File;

/**
 * The chooser a page's file input opens: take a picture (or a video) into outputPath, or pick one.
 */
public final class ChooserUtil {

    private ChooserUtil() {
    }

    public static Intent createChooserIntent(String outputPath, boolean image) {
        Intent capture = new Intent(image ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        File output = new File(outputPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            BaseApplication context = BaseApplication.getInstance();
            // getUriForFile throws if no provider with this authority is declared or if the file
            // lies outside the provider's configured paths.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", output);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(output);
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(image ? "image/*" : "video/*");

        Intent chooser = Intent.createChooser(pick, null);
        // EXTRA_INITIAL_INTENTS places the capture intent among the chooser's options, next to the
        // pick targets.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        return chooser;
    }
}
