// Stand-in for the websocket client library the auction screen uses (package com.websocket.client),
// which no registry serves. It connects to a ws:// or wss:// URL with OkHttp's WebSocket, sends text
// frames, hands every event to its listener on the main thread and, when asked to, connects again
// a while after the connection fails or the server closes it, until stopConnect().
package com.websocket.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class SocketClient {
    private static final long RECONNECT_DELAY_MS = 2000L;

    private final String wsUrl;
    private final boolean needReconnect;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SocketStatusListener listener;
    private WebSocket webSocket;
    private volatile boolean connected;
    private boolean stopped;
    /** Counts connections; events of an earlier (replaced or stopped) connection are dropped. */
    private volatile int generation;

    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (!stopped && !connected) {
                if (listener != null) {
                    listener.onReconnect();
                }
                connect();
            }
        }
    };

    private SocketClient(Builder builder) {
        this.wsUrl = builder.wsUrl;
        this.needReconnect = builder.needReconnect;
        this.client = builder.client != null ? builder.client : new OkHttpClient();
    }

    public void setSocketStatusListener(SocketStatusListener listener) {
        this.listener = listener;
    }

    public synchronized void startConnect() {
        stopped = false;
        connect();
    }

    public synchronized void stopConnect() {
        stopped = true;
        generation++;
        mainHandler.removeCallbacks(reconnectTask);
        if (webSocket != null) {
            webSocket.close(1000, "normal close");
            webSocket = null;
        }
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends a text frame; false when there is no open connection or the frame is not queued. */
    public boolean send(String text) {
        WebSocket socket = webSocket;
        return connected && socket != null && socket.send(text);
    }

    private synchronized void connect() {
        final int gen = ++generation;
        if (webSocket != null) {
            webSocket.cancel();
        }
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                if (gen != generation) return;
                connected = true;
                post(() -> listener.onOpen(response));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                if (gen != generation) return;
                post(() -> listener.onMessage(text));
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                if (gen != generation) return;
                post(() -> listener.onMessage(bytes));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                if (gen != generation) return;
                post(() -> listener.onClosing(code, reason));
                socket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                if (gen != generation) return;
                connected = false;
                post(() -> listener.onClosed(code, reason));
                scheduleReconnect();
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                if (gen != generation) return;
                connected = false;
                post(() -> listener.onFailure(t, response));
                scheduleReconnect();
            }
        });
    }

    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }

    private void scheduleReconnect() {
        if (needReconnect && !stopped) {
            mainHandler.removeCallbacks(reconnectTask);
            mainHandler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
        }
    }

    public static class Builder {
        private String wsUrl;
        private boolean needReconnect;
        private OkHttpClient client;

        public Builder(Context context) {
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public SocketClient build() {
            return new SocketClient(this);
        }
    }
}
