// Stand-in for the Alipay security SDK's report service contract
// (com.alipay.security.mobile.module.http.client.ReportService), which no registry serves.
package com.alipay.security.mobile.module.http.client;

import com.alipay.security.mobile.module.http.model.ReportData;
import com.alipay.security.mobile.module.http.model.ReportResponse;

import org.json.JSONException;

public interface ReportService {
    boolean shouldSend(String key) throws JSONException;

    ReportResponse send(ReportData data) throws InterruptedException;
}
