// Stand-in for the Alipay security SDK's converter (com.alipay.security.mobile.module.http.model.ReportConverter),
// which no registry serves: between the report content and the served SDK's request and result.
package com.alipay.security.mobile.module.http.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportConverter {
    static final String RPC_VERSION = "1";

    public static DataReportRequest toRequest(ReportData data) {
        DataReportRequest request = new DataReportRequest();
        request.os = "android";
        request.rpcVersion = RPC_VERSION;
        if (data != null) {
            request.bizType = data.getBizType();
            request.bizData = data.getBizData();
            request.deviceData = data.getDeviceData();
        }
        return request;
    }

    /** No answer gives an unsuccessful response with no code. */
    public static ReportResponse toResponse(DataReportResult result) {
        if (result == null) {
            return new ReportResponse(false, null, null);
        }
        return new ReportResponse(result.success, result.resultCode, result.resultData);
    }
}
