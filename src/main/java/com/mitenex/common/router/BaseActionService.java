/*
 * Contract for routed services that take string input and answer through a callback.
 */
package com.mitenex.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseActionService extends IProvider {
    void execute(Context context, String data, ResultCallback callback);
}
