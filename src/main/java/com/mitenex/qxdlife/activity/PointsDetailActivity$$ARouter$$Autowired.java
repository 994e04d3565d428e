/*
 * Fills a PointsDetailActivity's fields from its launch intent: inject casts the target, looks up
 * the router's serialization service, and copies the "roundItemId" string extra into the
 * activity's roundItemId field.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointsDetailActivity substitute = (PointsDetailActivity)target;
    substitute.roundItemId = substitute.getIntent().getStringExtra("roundItemId");
  }
}
