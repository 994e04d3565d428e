/*
 * Runs when MyArrdessActivity calls ARouter inject: it looks up the serialization service through
 * ARouter and copies the launching intent's string extra "tag" into the activity's tag field.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyArrdessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyArrdessActivity substitute = (MyArrdessActivity)target;
    substitute.tag = substitute.getIntent().getStringExtra("tag");
  }
}
