// Stand-in for the Alipay security SDK's report content (com.alipay.security.mobile.module.http.model.ReportData),
// which no registry serves: the kind of report, its business data and the device data.
package com.alipay.security.mobile.module.http.model;

import java.util.Map;

public class ReportData {
    private final String bizType;
    private final Map<String, String> bizData;
    private final Map<String, String> deviceData;

    public ReportData(String bizType, Map<String, String> bizData, Map<String, String> deviceData) {
        this.bizType = bizType;
        this.bizData = bizData;
        this.deviceData = deviceData;
    }

    public String getBizType() {
        return bizType;
    }

    public Map<String, String> getBizData() {
        return bizData;
    }

    public Map<String, String> getDeviceData() {
        return deviceData;
    }
}
