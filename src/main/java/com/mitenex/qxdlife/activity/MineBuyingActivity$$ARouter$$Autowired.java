/*
 * When ARouter injection runs on MineBuyingActivity, copies the "index" string extra of its intent
 * into tabIndex; a missing extra leaves it null, so no tab is preselected. It also looks up
 * SerializationService and keeps it in a field.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineBuyingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineBuyingActivity substitute = (MineBuyingActivity)target;
    substitute.tabIndex = substitute.getIntent().getStringExtra("index");
  }
}
