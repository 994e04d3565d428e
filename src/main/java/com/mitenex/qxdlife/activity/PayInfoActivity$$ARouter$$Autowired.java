/*
 * Copies the "account" and "name" string extras of the launching Intent into the same-named fields
 * of a PayInfoActivity when ARouter injects it. It looks up the router's SerializationService
 * first. An absent extra leaves its field null.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayInfoActivity substitute = (PayInfoActivity)target;
    substitute.account = substitute.getIntent().getStringExtra("account");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
