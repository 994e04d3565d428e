// Stand-in for the image preview library's picture saver (cc.shinichi.library.tool.image.DownloadPictureUtil),
// which no registry serves: it downloads the picture through Glide and stores it in the device's
// pictures, in the preview's folder, then says so in a toast.
package cc.shinichi.library.tool.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.glide.FileTarget;
import cc.shinichi.library.tool.file.FileUtil;
import cc.shinichi.library.tool.file.SingleMediaScanner;
import cc.shinichi.library.tool.ui.ToastUtil;

public class DownloadPictureUtil {
    public static void downloadPicture(final Context context, String url) {
        Glide.with(context).downloadOnly().load(url).into(new FileTarget() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ToastUtil.getInstance()._short(context, "Save failed");
            }

            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                String saved = save(context, resource);
                ToastUtil.getInstance()._short(context, saved != null ? "Saved to " + saved : "Save failed");
            }
        });
    }

    /** Stores the file in Pictures/folder and returns where, or null when it fails. */
    static String save(Context context, File resource) {
        String folder = ImagePreview.getInstance().getFolderName();
        String type = ImageUtil.getImageTypeWithMime(resource.getAbsolutePath());
        String name = System.currentTimeMillis() + "." + type;
        String relative = Environment.DIRECTORY_PICTURES + "/" + folder + "/";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + type);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relative);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (InputStream in = new FileInputStream(resource); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return null;
                    }
                    FileUtil.copy(in, out);
                    return relative + name;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        String dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder).getPath();
        if (!FileUtil.copyFile(resource, dir, name)) {
            return null;
        }
        new SingleMediaScanner(context, dir + "/" + name, null);
        return dir + "/" + name;
    }
}
