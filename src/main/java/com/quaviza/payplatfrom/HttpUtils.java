/*
 * Runs blocking OkHttp requests through one shared client with 30-second connect and read
 * timeouts. post sends a JSON body with optional headers, and get builds query parameters from a
 * map. Both go through execute, which throws on a status outside 200–299 and otherwise returns the
 * body text. These calls block the calling thread, so they must not run on the Android main
 * thread.
 */
package com.quaviza.payplatfrom;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls to the pay platform; each returns the answer's body.
 */
public class HttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpUtils() {
    }

    /** Posts json to url with the given headers (may be null). */
    public static String post(String url, Map<String, String> headers, String json) throws Exception {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header replaces any earlier value of the same name, so each name is sent once.
                builder.header(header.getKey(), header.getValue());
            }
        }
        return execute(builder.build());
    }

    /** Gets url with the non-null entries of query as its parameters. */
    public static String get(String url, Map<String, Object> query) throws Exception {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (query != null) {
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                if (entry.getValue() != null) {
                    // Null values are skipped; the others go through String.valueOf, so an Integer
                    // 5 becomes "5", and addQueryParameter percent-encodes them.
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return execute(new Request.Builder().url(urlBuilder.build()).get().build());
    }

    private static String execute(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // try-with-resources closes the response; a missing body yields an empty string
            // instead of null.
            return response.body() == null ? "" : response.body().string();
        }
    }
}
