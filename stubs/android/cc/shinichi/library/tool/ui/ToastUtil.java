// Stand-in for the image preview library's toast helper (cc.shinichi.library.tool.ui.ToastUtil),
// which no registry serves.
package cc.shinichi.library.tool.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void _short(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
