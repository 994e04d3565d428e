// Stand-in for the websocket client's status callbacks (package com.websocket.client), which no
// registry serves. Every callback arrives on the main thread; each does nothing unless overridden.
package com.websocket.client;

import okhttp3.Response;
import okio.ByteString;

public abstract class SocketStatusListener {
    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
