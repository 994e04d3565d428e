// Stand-in for the image preview library's file helper (cc.shinichi.library.tool.file.FileUtil),
// which no registry serves.
package cc.shinichi.library.tool.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /** Makes the file's folder and an empty file at the path, deleting the file that was there. */
    public static boolean createFileByDeleteOldFile(String path) {
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the file to dir/name, making the folder when needed. */
    public static boolean copyFile(File source, String dir, String name) {
        File target = new File(dir, name);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
