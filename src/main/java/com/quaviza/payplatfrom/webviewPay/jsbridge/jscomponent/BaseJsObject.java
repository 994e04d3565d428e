/*
 * Base class for script bridge objects. The constructor indexes the subclass's callable methods by
 * name, and jsinvoke routes a JSON invocation to one of them by its name field. callBackByHandler
 * turns a reply into a javascript: URL and delivers it on the main thread to the registered
 * CallbackDataInterface. Subclasses answer each call by passing the invocation model back, so its
 * callbackId pairs the reply with the pending script callback.
 */
package com.quaviza.payplatfrom.webviewPay.jsbridge.jscomponent;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsCallBackModel;
import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsInvokeModel;
import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsInvokeParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BaseJsObject {

    /**
     * Keys are method names only, so overloaded methods collide and the last one enumerated wins.
     */
    private Map<String,Method> methodMap=new HashMap<>();
    public BaseJsObject.CallbackDataInterface callbackDataInterface;
    /**
     * Bound to the main looper when the object is built, whatever thread builds it.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    public interface CallbackDataInterface{
        void callbackData(String resultData);
    }

    public BaseJsObject(){
        // getClass() yields the runtime subclass, and getDeclaredMethods lists only the methods
        // declared there, so methods of this base class such as jsinvoke never enter the map.
        for (Method method : this.getClass().getDeclaredMethods()) {
            // From API 17 on, only @JavascriptInterface methods are registered; older levels
            // register every declared method.
            if (Build.VERSION.SDK_INT >= 17){
                Method m=method.getAnnotation(JavascriptInterface.class) != null?method:null;
                if(m != null){
                    methodMap.put(method.getName(), method);
                }
            }else{
                methodMap.put(method.getName(), method);
            }
        }
    }

    /**
     * 在主线程中执行回调
     * @param jsInvokeModel
     * @param jsCallBackModel
     */
    protected void callBackByHandler(final JsInvokeModel<? extends JsInvokeParam> jsInvokeModel, final JsCallBackModel jsCallBackModel){
        // JavascriptInterface methods run off the main thread while WebView calls must run on it,
        // so delivery is posted to the main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Below API 19, callback returns null, and with no receiver set the reply is
                // dropped silently.
                if(Build.VERSION.SDK_INT >= 19 && callbackDataInterface!=null) {
                    callbackDataInterface.callbackData(callback(jsInvokeModel, jsCallBackModel));
                }
            }
        });
    }

    protected String callback(JsInvokeModel<? extends JsInvokeParam> jsInvokeModel,JsCallBackModel jsCallBackModel){
        if(jsCallBackModel==null){
            jsCallBackModel=new JsCallBackModel();
        }
        jsCallBackModel.setCallbackId(jsInvokeModel.getCallbackId());
        Gson gson=new Gson();
        if(Build.VERSION.SDK_INT >= 19){
            // Example: callbackId 7 with an otherwise empty model gives
            // javascript:maxusJSB.callbyNative('{"callbackId":7}'). Gson serializes the model's
            // runtime class and omits null fields.
            return "javascript:maxusJSB.callbyNative('"+gson.toJson(jsCallBackModel)+"')";
        }else{
            return null;
        }
    }



    public void jsinvoke(String data){
        JsInvokeModel<JsInvokeParam> jsInvokeModel=new Gson().fromJson(data,new com.google.gson.reflect.TypeToken<JsInvokeModel<JsInvokeParam>>(){}.getType());
        if(jsInvokeModel.getName()!=null){
            Method method=methodMap.get(jsInvokeModel.getName());
            if(null!=method){
                try{
                    // The original JSON string is passed on, so the target method must take a
                    // single String and parse its own typed param.
                    method.invoke(this,data);
                }catch (IllegalAccessException e) {
                    e.printStackTrace();
                }catch (InvocationTargetException e) {
                    e.printStackTrace();
                    callBackByHandler(jsInvokeModel,null);
                }
            }
        }else{
            callBackByHandler(jsInvokeModel,null);
        }
    }

}
