/*
 * When ARouter injection runs on MessageDetailActivity, copies the "id" string extra of its intent
 * into messageId; a missing extra leaves messageId null. It also looks up SerializationService and
 * keeps it in a field.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageDetailActivity substitute = (MessageDetailActivity)target;
    substitute.messageId = substitute.getIntent().getStringExtra("id");
  }
}
