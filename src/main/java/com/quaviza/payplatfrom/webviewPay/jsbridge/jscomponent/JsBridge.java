/*
 * Intercepts page navigations whose URL starts with the configured schema, decodes them and passes
 * the remaining JSON to a BaseJsObject's jsinvoke. The Builder assembles the JsConfig and the
 * object beforehand. shouldOverrideUrlLoading returns true when it consumed the URL and false
 * otherwise.
 */
package com.quaviza.payplatfrom.webviewPay.jsbridge.jscomponent;

import com.quaviza.payplatfrom.webviewPay.JsPayObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JsBridge {
    private JsConfig mJsConfig;
    private BaseJsObject jsObject;

    private JsBridge(JsConfig jsConfig, BaseJsObject jsObject){
        this.mJsConfig=jsConfig;
        this.jsObject=jsObject;
    }

    private void init(){}

    public boolean shouldOverrideUrlLoading(String url){
        // The prefix test uses the bare schema, while the strip below removes the schema followed
        // by "://".
        if(url.startsWith(mJsConfig.getSchema())){
            try {
                url=URLDecoder.decode(url,"utf-8");
                jsObject.jsinvoke(url.replace(mJsConfig.getSchema()+"://",""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Returns true even when decoding fails, so a matching URL is consumed either way.
            return true;
        }
        return false;
    }

    public BaseJsObject getJsObject() {
        return jsObject;
    }

    public void setJsObject(JsPayObject jsObject) {
        this.jsObject = jsObject;
    }


    public static class Builder{
        private String schemaOrJsObjName;
        private String uaPrefix;
        private String mVersionName;

        private BaseJsObject jsObject;

        public Builder(String versionName, BaseJsObject baseJsObject){
            this.mVersionName=versionName;
            this.jsObject=baseJsObject;
        }

        /**
         * 默认appmaxus
         * @param schemaOrJsObjName
         * @return
         */
        public Builder setSchemaOrJsObjName(String schemaOrJsObjName){
            this.schemaOrJsObjName=schemaOrJsObjName;
            return Builder.this;
        }

        public Builder setUaPrifix(String uaPrefix){
            this.uaPrefix=uaPrefix;
            return Builder.this;
        }

        public Builder setJsObject(BaseJsObject baseJsObject){
            this.jsObject=baseJsObject;
            return Builder.this;
        }

        /**
         * When the schema or prefix is unset or null, the JsConfig defaults "appmaxus" and
         * "maxuspay" stay in place.
         */
        public JsBridge build(){
            JsConfig jsConfig=new JsConfig();
            jsConfig.setVersionName(mVersionName);
            if(uaPrefix!=null){
                jsConfig.setUaPrefix(uaPrefix);
            }
            if(schemaOrJsObjName!=null){
                jsConfig.setSchema(schemaOrJsObjName);
            }
            JsBridge bridge=new JsBridge(jsConfig,jsObject);
            bridge.init();
            return bridge;
        }
    }
}
