/*
 * Copies the roundItemId string extra from the intent into BidderMoreActivity when ARouter injects
 * it; an absent extra leaves the field null.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BidderMoreActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BidderMoreActivity substitute = (BidderMoreActivity) target;
        substitute.roundItemId = substitute.getIntent().getStringExtra("roundItemId");
    }
}
