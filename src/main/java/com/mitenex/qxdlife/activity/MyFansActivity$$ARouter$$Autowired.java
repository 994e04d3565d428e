/*
 * Copies the "fan_id" string extra of the launching intent into MyFansActivity.fanId when ARouter
 * injection runs, after first fetching the SerializationService into a field.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFansActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MyFansActivity substitute = (MyFansActivity)target;
        substitute.fanId = substitute.getIntent().getStringExtra("fan_id");
    }
}
