// Stand-in for the app's backend server (which can't be had here): the app's HTTP API, its web
// pages, pictures and APK file, the pay platform's endpoints and the live-bidding websocket feed,
// on 127.0.0.1. State lives in memory, seeded from seed.json. Api holds the endpoints.
package com.juao.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Accepts every connection on one loopback port, reads the request head, and hands websocket
 * upgrades to a WsSession. All other connections are relayed byte for byte to an internal
 * HttpServer on a second, ephemeral loopback port. There, handle builds a Req from the query
 * string and from a multipart, form-encoded or JSON body, then passes it to Api.call. An ApiError
 * becomes a Result carrying its code, and any other runtime exception becomes a 500 Result. Once a
 * second a ticker pushes the current state to every open websocket session, and sessions add and
 * remove themselves from the shared list while they run.
 */
public final class BackendServer {
  /** The app id and secret that RetrofitClient signs with (the app's own placeholders). */
  static final String APP_ID = "YOUR_APP_ID";
  static final String APP_SECRET = "YOUR_APP_SECRET";
  static final Gson GSON = new Gson();

  private final HttpServer http;
  private final ServerSocket front;
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "backend-stub");
    t.setDaemon(true);
    return t;
  });
  private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "backend-stub-ws");
    t.setDaemon(true);
    return t;
  });
  final CopyOnWriteArrayList<WsSession> sessions = new CopyOnWriteArrayList<>();
  final Api api;

  private BackendServer(int port) throws IOException {
    InetAddress local = InetAddress.getByName("127.0.0.1");
    front = new ServerSocket(port, 50, local);
    api = new Api(this);
    http = HttpServer.create(new InetSocketAddress(local, 0), 50);
    http.createContext("/", this::handle);
    http.setExecutor(pool);
    http.start();
    pool.execute(this::acceptLoop);
    ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
  }

  public static BackendServer start(int port) {
    try {
      BackendServer s = new BackendServer(port);
      System.out.println("[backend-stub] listening on " + s.baseUrl());
      return s;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() {
    return front.getLocalPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public void stop() {
    try {
      front.close();
    } catch (IOException ignored) {
    }
    for (WsSession s : sessions) s.close();
    ticker.shutdownNow();
    http.stop(0);
    pool.shutdownNow();
  }

  /** The image code last issued for this uuid: what the user reads off the picture (for the app's tests). */
  public String imageCode(String uuid) {
    return api.imageCode(uuid);
  }

  /** The last error report that users sent on a product, as received (what the server keeps). */
  public JsonObject lastErrorReport() {
    return api.lastErrorReport();
  }

  /** The SMS code last sent to this phone: what the phone receives, also written to the log. */
  public String smsCode(String phone) {
    return api.smsCode(phone);
  }

  public static void main(String[] args) throws InterruptedException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    Thread.currentThread().join();
  }

  // ---- the front socket: websocket upgrades are served here, everything else goes to the HttpServer

  private void acceptLoop() {
    while (!front.isClosed()) {
      try {
        Socket s = front.accept();
        pool.execute(() -> connection(s));
      } catch (IOException e) {
        if (!front.isClosed()) e.printStackTrace();
      }
    }
  }

  private void connection(Socket client) {
    try (Socket c = client) {
      InputStream in = new BufferedInputStream(c.getInputStream());
      ByteArrayOutputStream head = new ByteArrayOutputStream();
      int b, last = 0;
      while (last != 0x0D0A0D0A && (b = in.read()) >= 0) {
        head.write(b);
        last = (last << 8) | b;
        if (head.size() > 65536) return;
      }
      String text = head.toString(StandardCharsets.ISO_8859_1);
      if (text.toLowerCase(Locale.ROOT).contains("upgrade: websocket")) {
        new WsSession(this, c, in, text).run();
        return;
      }
      try (Socket back = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
        back.getOutputStream().write(head.toByteArray());
        pool.execute(() -> pipe(back, c));
        pipe(c, in, back);
      }
    } catch (IOException ignored) {
    }
  }

  private static void pipe(Socket from, Socket to) {
    try {
      pipe(from, from.getInputStream(), to);
    } catch (IOException ignored) {
    }
  }

  private static void pipe(Socket from, InputStream in, Socket to) {
    try {
      OutputStream out = to.getOutputStream();
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) >= 0) {
        out.write(buf, 0, n);
        out.flush();
      }
    } catch (IOException ignored) {
    } finally {
      try {
        to.shutdownOutput();
      } catch (IOException ignored) {
      }
    }
  }

  private void tick() {
    for (WsSession s : sessions) {
      try {
        api.pushTick(s);
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
  }

  // ---- HTTP

  /** One call as the endpoints see it: query and body parameters, the caller, the uploaded file. */
  static final class Req {
    String method, path;
    Map<String, String> query = new LinkedHashMap<>();
    JsonObject body = new JsonObject();
    Map<String, String> headers = new LinkedHashMap<>();
    JsonObject user;
    String fileName;
    byte[] file;

    String p(String name) {
      if (query.containsKey(name)) return query.get(name);
      JsonElement e = body.get(name);
      return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int i(String name, int dflt) {
      try {
        String v = p(name);
        return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v);
      } catch (NumberFormatException e) {
        return dflt;
      }
    }
  }

  /** A reply that is not a Result: a page, a picture, a file, another envelope. */
  static final class Raw {
    final int status;
    final String type;
    final byte[] bytes;

    Raw(int status, String type, byte[] bytes) {
      this.status = status;
      this.type = type;
      this.bytes = bytes;
    }

    static Raw json(Object o) {
      return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
  }

  /** A refused call: answered as a Result with this code and message. */
  static final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  private void handle(HttpExchange ex) throws IOException {
    Object out;
    try {
      Req req = new Req();
      req.method = ex.getRequestMethod();
      req.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
      ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
      parseQuery(ex.getRequestURI().getRawQuery(), req.query);
      byte[] body = ex.getRequestBody().readAllBytes();
      String type = req.headers.getOrDefault("content-type", "");
      if (type.startsWith("multipart/")) {
        parseMultipart(body, type, req);
      } else if (type.contains("x-www-form-urlencoded")) {
        Map<String, String> form = new LinkedHashMap<>();
        parseQuery(new String(body, StandardCharsets.UTF_8), form);
        form.forEach(req.body::addProperty);
      } else if (body.length > 0) {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (e.isJsonObject()) req.body = e.getAsJsonObject();
      }
      out = api.call(req);
    } catch (ApiError e) {
      out = Api.result(e.code, e.getMessage(), null);
    } catch (RuntimeException e) {
      e.printStackTrace();
      out = Api.result(500, "server error: " + e, null);
    }
    Raw raw = out instanceof Raw ? (Raw) out : Raw.json(out);
    ex.getResponseHeaders().set("Content-Type", raw.type);
    boolean head = "HEAD".equals(ex.getRequestMethod());
    ex.sendResponseHeaders(raw.status, head ? -1 : raw.bytes.length == 0 ? -1 : raw.bytes.length);
    if (!head) ex.getResponseBody().write(raw.bytes);
    ex.close();
  }

  /** The sign RetrofitClient sends: md5 of "/" + path + "?ts=" + ts + "&appId=" + app id, then the secret. */
  static boolean signOk(Req req) {
    String ts = req.headers.get("ts"), sign = req.headers.get("sign");
    if (ts == null || sign == null) return false;
    return md5("/" + req.path + "?ts=" + ts + "&appId=" + APP_ID + APP_SECRET).equals(sign);
  }

  static String md5(String s) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
        sb.append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void parseQuery(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) return;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  /** Reads the parts of a multipart body: the file part keeps its name and bytes, text parts become parameters. */
  private static void parseMultipart(byte[] body, String type, Req req) {
    String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int next = indexOf(body, delim, start);
      if (headEnd < 0 || next < 0) break;
      String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
      String name = headers.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
      if (headers.contains("filename=")) {
        req.fileName = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
        req.file = content;
      } else {
        req.body.addProperty(name, new String(content, StandardCharsets.UTF_8));
      }
      pos = next;
    }
  }

  private static int indexOf(byte[] a, byte[] b, int from) {
    outer:
    for (int i = from; i <= a.length - b.length; i++) {
      for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
      return i;
    }
    return -1;
  }

  // ---- websocket: the live-bidding feed at app/ws/item/info/{roundItemId}/{token}

  /** One websocket connection (RFC 6455): text frames out, the client's masked frames in. */
  static final class WsSession {
    final BackendServer server;
    final Socket socket;
    final InputStream in;
    final String head;
    String roundItemId;
    JsonObject user;
    boolean toldEnd;

    WsSession(BackendServer server, Socket socket, InputStream in, String head) {
      this.server = server;
      this.socket = socket;
      this.in = in;
      this.head = head;
    }

    void run() throws IOException {
      String path = head.substring(head.indexOf(' ') + 1, head.indexOf(' ', head.indexOf(' ') + 1));
      String key = head.replaceFirst("(?is).*sec-websocket-key:\\s*([^\\r\\n]+).*", "$1").trim();
      String[] parts = path.replaceFirst("^/+", "").split("/");
      boolean pathOk = parts.length == 6 && path.replaceFirst("^/+", "").startsWith("app/ws/item/info/");
      user = pathOk ? server.api.userByToken(parts[5]) : null;
      roundItemId = pathOk ? parts[4] : null;
      OutputStream out = socket.getOutputStream();
      if (user == null || !server.api.roundExists(roundItemId)) {
        out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        return;
      }
      String accept;
      try {
        accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
      } catch (java.security.NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
      out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
          + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
      out.flush();
      server.sessions.add(this);
      server.api.watch(roundItemId, 1);
      try {
        server.api.pushTick(this);
        while (true) {
          int b0 = in.read(), b1 = in.read();
          if (b0 < 0 || b1 < 0) break;
          long len = b1 & 0x7F;
          if (len == 126) len = (in.read() << 8) | in.read();
          else if (len == 127) {
            len = 0;
            for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
          }
          byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
          byte[] data = in.readNBytes((int) len);
          if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
          int op = b0 & 0x0F;
          if (op == 8) {
            send(8, data);
            break;
          } else if (op == 9) {
            send(10, data);
          } else if (op == 1) {
            server.api.pushTick(this); // the client's "ping" text gets the current state
          }
        }
      } finally {
        server.sessions.remove(this);
        server.api.watch(roundItemId, -1);
      }
    }

    void sendText(String text) {
      try {
        send(1, text.getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
        close();
      }
    }

    private synchronized void send(int op, byte[] data) throws IOException {
      OutputStream out = socket.getOutputStream();
      out.write(0x80 | op);
      if (data.length < 126) {
        out.write(data.length);
      } else if (data.length < 65536) {
        out.write(126);
        out.write(data.length >> 8);
        out.write(data.length & 0xFF);
      } else {
        out.write(127);
        for (int i = 7; i >= 0; i--) out.write((int) (((long) data.length >> (8 * i)) & 0xFF));
      }
      out.write(data);
      out.flush();
    }

    void close() {
      try {
        socket.close();
      } catch (IOException ignored) {
      }
    }
  }
}
