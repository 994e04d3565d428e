// Stand-in for the Alipay security SDK's HTTP reporter (com.alipay.security.mobile.module.http.HttpReporter),
// which no registry serves. report() POSTs the request as JSON to the URL it was made with, on a
// worker thread that the caller waits for, and reads the answer, a JSON DataReportResult
// ({"success", "resultCode", "resultData"}). The last answer's resultData may carry "switch", a JSON
// object of report keys to booleans, which shouldSend() reads; a key it doesn't name is sent.
package com.alipay.security.mobile.module.http;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpReporter {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String url;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private volatile DataReportResult lastResult;

    public HttpReporter(String url) {
        this.url = url;
    }

    public boolean shouldSend(String key) throws JSONException {
        DataReportResult result = lastResult;
        String switches = result == null || result.resultData == null ? null : result.resultData.get("switch");
        return switches == null || new JSONObject(switches).optBoolean(key, true);
    }

    /** The server's answer, or null when it could not be reached or gave no answer. */
    public DataReportResult report(final DataReportRequest request) throws InterruptedException {
        final DataReportResult[] answer = new DataReportResult[1];
        Thread worker = new Thread(() -> {
            Request post = new Request.Builder().url(url).post(RequestBody.create(JSON, gson.toJson(request))).build();
            try (Response response = client.newCall(post).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    answer[0] = gson.fromJson(response.body().string(), DataReportResult.class);
                }
            } catch (Exception e) {
                answer[0] = null;
            }
        }, "data-report");
        worker.start();
        worker.join();
        if (answer[0] != null) {
            lastResult = answer[0];
        }
        return answer[0];
    }
}
