/*
 * Fills ReportErrorActivity's itmeId from the intent's "itmeId" string extra when ARouter injects
 * it; a missing extra leaves the field null. It also fetches ARouter's SerializationService into a
 * field.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportErrorActivity$$ARouter$$Autowired implements ISyringe
{
    private SerializationService serializationService;

    @Override
    public void inject(Object target)
    {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ReportErrorActivity substitute = (ReportErrorActivity)target;
        substitute.itmeId = substitute.getIntent().getStringExtra("itmeId");
    }
}
