// Stand-in for the image preview library's media scan helper (cc.shinichi.library.tool.file.SingleMediaScanner),
// which no registry serves: it asks the media scanner to add one saved file and says when it is done.
package cc.shinichi.library.tool.file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private final String path;
    private final ScanListener listener;

    public interface ScanListener {
        void onScanFinish();
    }

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        this.path = path;
        this.listener = listener;
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
        if (listener != null) {
            listener.onScanFinish();
        }
    }
}
