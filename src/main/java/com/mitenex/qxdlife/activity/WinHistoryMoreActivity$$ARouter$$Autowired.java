/*
 * Copies the string extra "roundItemId" from WinHistoryMoreActivity's launch intent into its
 * roundItemId field; the field is null when the extra is absent. The activity runs this through
 * ARouter's inject before its first page request.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WinHistoryMoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WinHistoryMoreActivity substitute = (WinHistoryMoreActivity)target;
    substitute.roundItemId = substitute.getIntent().getStringExtra("roundItemId");
  }
}
