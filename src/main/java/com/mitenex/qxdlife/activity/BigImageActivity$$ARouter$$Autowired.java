/*
 * Copies the "data" and "isBase64" intent extras into a BigImageActivity's url and isBase64 fields
 * when ARouter injects the activity.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigImageActivity substitute = (BigImageActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("data");
    // If the intent has no "isBase64" extra, the field keeps the value it already had.
    substitute.isBase64 = substitute.getIntent().getBooleanExtra("isBase64", substitute.isBase64);
  }
}
