/*
 * ARouter action service that, when executed, calls BaseApplication.finishActivities with
 * MainActivity's class, and ignores both the action string and the result callback.
 */
package com.mitenex.qxdlife.routerserve;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.ResultCallback;
import com.mitenex.qxdlife.activity.MainActivity;

@Route(path = "/appservice/finshAllOther")
public class CleanAliasServiceImpl implements BaseActionService {
    @Override
    public void execute(Context context, String action, ResultCallback resultCallback) {
        // A NullPointerException raised here, for example if getInstance returns null, is printed
        // and swallowed, so execute still returns normally to the router caller.
        try {
            BaseApplication.getInstance().finishActivities(MainActivity.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {

    }
}
