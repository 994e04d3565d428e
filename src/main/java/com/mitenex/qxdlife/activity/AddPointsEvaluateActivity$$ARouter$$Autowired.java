/*
 * Copies the routing extras of an AddPointsEvaluateActivity intent into the activity's fields when
 * ARouter injects it. It first looks up a SerializationService, then reads seven string extras,
 * each by a key equal to its field name.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddPointsEvaluateActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddPointsEvaluateActivity substitute = (AddPointsEvaluateActivity) target;
        // An absent extra leaves its field null, because getStringExtra returns null for a missing
        // key.
        substitute.scoreItemId = substitute.getIntent().getStringExtra("scoreItemId");
        substitute.marketPrice = substitute.getIntent().getStringExtra("marketPrice");
        substitute.price = substitute.getIntent().getStringExtra("price");
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.discount = substitute.getIntent().getStringExtra("discount");
        substitute.time = substitute.getIntent().getStringExtra("time");
        substitute.url = substitute.getIntent().getStringExtra("url");
    }
}
