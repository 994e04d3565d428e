/*
 * Compresses one picture file into the app's cache folder. A bounds-only decode gives the size, a
 * power-of-two sample size decodes a smaller bitmap, and a Matrix applies the EXIF rotation and
 * any further downscale. The result, optionally only the centre square, is written as a JPEG of
 * quality 70. compress runs on the caller's thread and throws IOException when the file cannot be
 * decoded or written, and getPhotoCacheDir creates the output folder on demand.
 */
package com.daldario.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a taken or picked picture into the app's photo cache: scaled so its long side is at
 * most MAX_SIDE, turned upright by its EXIF orientation, cut to the centre square when cropping,
 * and stored as a JPEG.
 */
public class Luban {
    private static final String CACHE_DIR = "luban_disk_cache";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;

    private Luban() {
    }

    /** The folder the compressed copies are written to (the settings screen clears it). */
    public static File getPhotoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the compressed copy of the picture at path and returns the copy's path. */
    public static String compress(Context context, String path, boolean crop) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        // Doubles the sample while half the long side would still reach MAX_SIDE. For 4000x3000:
        // 4000/2=2000 is at least 1280, so sample becomes 2; then 4000/4=1000 stops the loop, so
        // about 2000x1500 is decoded.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options drops inJustDecodeBounds, so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot read picture: " + path);
        }

        Matrix matrix = new Matrix();
        int degree = readDegree(path);
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = 0, y = 0;
        // Takes the centre square of the unrotated bitmap; for 2000x1500, side is 1500 at x=250,
        // y=0. A rotation by a multiple of 90 keeps it square.
        if (crop) {
            int side = Math.min(width, height);
            x = (width - side) / 2;
            y = (height - side) / 2;
            width = side;
            height = side;
        }
        // Finishes the downscale the sample left. A long side of 2000 gives scale 0.64 and 1280
        // pixels; a 1500 square gives about 0.853 and 1280x1280. Anything already within 1280
        // keeps scale 1.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(width, height));
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // createBitmap applies rotation and scale in one filtered pass. It can return the source
        // bitmap itself when nothing changes, hence the identity check before recycling.
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, width, height, matrix, true);

        // The file is named from the current time plus a random number below 1000.
        File out = new File(getPhotoCacheDir(context), System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            result.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Only the three rotation orientations map to degrees; any other orientation value, or EXIF
     * that cannot be read, gives 0.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
