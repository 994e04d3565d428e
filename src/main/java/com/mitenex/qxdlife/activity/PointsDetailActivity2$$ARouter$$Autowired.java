/*
 * Copies the "roundItemId" string extra from the target activity's intent into its roundItemId
 * field when ARouter injection runs for that activity.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsDetailActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PointsDetailActivity2; any other object fails this cast.
    PointsDetailActivity2 substitute = (PointsDetailActivity2)target;
    substitute.roundItemId = substitute.getIntent().getStringExtra("roundItemId");
  }
}
