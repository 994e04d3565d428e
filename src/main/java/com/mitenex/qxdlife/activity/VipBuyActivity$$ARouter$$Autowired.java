/*
 * Copies the string extra "id" from VipBuyActivity's launch intent into its id field; the field
 * becomes null when the extra is absent. VipBuyActivity runs this through ARouter's inject in
 * afterViews.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipBuyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipBuyActivity substitute = (VipBuyActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
