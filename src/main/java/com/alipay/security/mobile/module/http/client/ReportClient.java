/*
 * Lazily builds one shared ReportService backed by a static HTTP reporter, then forwards send
 * checks and reports to that reporter. getInstance must run with a non-null context before
 * shouldSend or send, since both use the static reporter.
 */
package com.alipay.security.mobile.module.http.client;

import android.content.Context;

import com.alipay.security.mobile.module.http.HttpFactory;
import com.alipay.security.mobile.module.http.HttpReporter;
import com.alipay.security.mobile.module.http.model.ReportConverter;
import com.alipay.security.mobile.module.http.model.ReportData;
import com.alipay.security.mobile.module.http.model.ReportResponse;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

public class ReportClient implements ReportService {
    //单例
    private static ReportService instance;
    //http客户端
    private static HttpReporter reporter;

    /**
     * 获取实例
     */
    public static ReportService getInstance(Context context, String url) {
        // A null context returns null and leaves any existing instance and reporter untouched.
        if (context == null) {
            return null;
        }
        //单例
        if (instance == null) {
            // The url only matters on the first successful call, because later calls return the
            // existing instance whatever url they pass.
            reporter = HttpFactory.create(context, url);
            instance = new ReportClient();
        }
        return instance;
    }

    @Override
    public boolean shouldSend(String key) throws JSONException {
        return reporter.shouldSend(key);
    }

    /**
     * 同步发送消息
     */
    @Override
    public ReportResponse send(ReportData data) throws InterruptedException {
        DataReportRequest request = ReportConverter.toRequest(data);
        // The data is converted to a request, reported, and the reply is converted back into a
        // ReportResponse.
        return ReportConverter.toResponse(reporter.report(request));
    }

}
