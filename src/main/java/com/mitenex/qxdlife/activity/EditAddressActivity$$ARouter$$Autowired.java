/*
 * Fills EditAddressActivity's myAddress from the launch intent's Parcelable extra "address" when
 * ARouter injects it. The field becomes null when the intent has no such extra.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.qxdlife.model.MyAddress;

public class EditAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditAddressActivity substitute = (EditAddressActivity)target;
    substitute.myAddress = substitute.getIntent().getParcelableExtra("address");
  }
}
