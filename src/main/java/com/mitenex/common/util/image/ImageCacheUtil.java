package com.mitenex.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mitenex.common.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before they are handed to a page.
 */
public final class ImageCacheUtil {

    private static final int CACHE_MAX_PIXELS = 1024 * 1200;

    private ImageCacheUtil() {
    }

    /**
     * A compressed copy of the picture in the app's cache dir under its own name, or null when it
     * cannot be made.
     */
    public static File compressToCache(Context context, String name, File source) {
        if (context == null || source == null || !source.exists()) return null;
        File target = new File(context.getCacheDir(), name == null ? System.currentTimeMillis() + ".jpg" : name);
        try {
            compressImage(CACHE_MAX_PIXELS, source, target, Bitmap.CompressFormat.JPEG);
            return target.length() > 0 ? target : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes source into target in the given format, scaled down by powers of two until it has at
     * most maxPixels pixels.
     */
    public static void compressImage(int maxPixels, File source, File target, Bitmap.CompressFormat format) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth > 0 && (long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("not a picture: " + source);
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(format, 85, out);
        } finally {
            IoUtils.closeQuietly(out);
            bitmap.recycle();
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
