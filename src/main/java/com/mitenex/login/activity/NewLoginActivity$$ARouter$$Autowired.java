/*
 * Fills NewLoginActivity's fields from its launch intent for ARouter. inject reads the string
 * extra "toastMsg" into toastMsg, which stays null when the intent carries no such extra.
 */
package com.mitenex.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewLoginActivity substitute = (NewLoginActivity)target;
    substitute.toastMsg = substitute.getIntent().getStringExtra("toastMsg");
  }
}
