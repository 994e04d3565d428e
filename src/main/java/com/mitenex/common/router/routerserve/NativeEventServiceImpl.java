/*
 * Routed service that turns a JSON string into an EventBus post; it never calls the callback.
 */
package com.mitenex.common.router.routerserve;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.model.MessageEvent;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.RegexUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/native/postEvent")
public class NativeEventServiceImpl implements BaseActionService {
    @Override
    public void execute(Context context, String data, ResultCallback callback) {
        // Only strings starting with "{" get through. A null parse result or an empty event name
        // is also dropped without any post.
        if(!RegexUtils.isJsonObject(data)){
            return;
        }
        MessageEvent arMapEvent = JsonUtil.fromJson(data,MessageEvent.class);
        if(arMapEvent == null){
            return;
        }
        if(TextUtils.isEmpty(arMapEvent.getEvent())){
            return;
        }
        // Subscribers must listen for String when no message is present (an event named refresh
        // with no message posts the String "refresh") and for MessageEvent otherwise.
        if(arMapEvent.getMessage() == null){
            EventBus.getDefault().post(arMapEvent.getEvent());
        }else{
            EventBus.getDefault().post(arMapEvent);
        }
    }

    @Override
    public void init(Context context) {

    }
}
