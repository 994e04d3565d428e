/*
 * Holds the bridge's URL schema, user-agent prefix and app version, with defaults for the first
 * two. initUa builds the user-agent string from the prefix and the version.
 */
package com.quaviza.payplatfrom.webviewPay.jsbridge.jscomponent;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class JsConfig {
    private String schema="appmaxus";
    private String uaPrefix="maxuspay";
    private String versionName;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getUaPrefix() {
        return uaPrefix;
    }

    public void setUaPrefix(String uaPrefix) {
        this.uaPrefix = uaPrefix;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    public String initUa(String ua){
        Gson gson=new Gson();
        Map<String,Object> v=new HashMap<>();
        v.put("version",this.versionName);
        // Example: prefix "maxuspay", version "2.1" and ua "Mozilla/5.0" give
        // maxuspay{"version":"2.1"}/Mozilla/5.0.
        return this.uaPrefix+gson.toJson(v)+"/"+ua;
    }
}
