// Stand-in for the image preview library's image helper (cc.shinichi.library.tool.image.ImageUtil),
// which no registry serves.
package cc.shinichi.library.tool.image;

import android.graphics.BitmapFactory;

public class ImageUtil {
    /** The image's type from its content, e.g. "png" or "jpeg"; "jpeg" when it can't be read. */
    public static String getImageTypeWithMime(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if (mime == null || !mime.startsWith("image/")) {
            return "jpeg";
        }
        return mime.substring("image/".length());
    }
}
