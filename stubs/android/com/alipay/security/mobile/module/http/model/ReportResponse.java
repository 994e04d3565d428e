// Stand-in for the Alipay security SDK's report answer (com.alipay.security.mobile.module.http.model.ReportResponse),
// which no registry serves.
package com.alipay.security.mobile.module.http.model;

import java.util.Map;

public class ReportResponse {
    private final boolean success;
    private final String resultCode;
    private final Map<String, String> resultData;

    public ReportResponse(boolean success, String resultCode, Map<String, String> resultData) {
        this.success = success;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Map<String, String> getResultData() {
        return resultData;
    }
}
