/*
 * Copies the code, name and cityCode string extras from the launching Intent into
 * EditInviteCodeActivity's fields. Any extra that is absent leaves its field null, which later
 * becomes a null value in the submit request map.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditInviteCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditInviteCodeActivity substitute = (EditInviteCodeActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.cityCode = substitute.getIntent().getStringExtra("cityCode");
  }
}
