/*
 * Fills the fields of GoWxMiniProgrammeActiivty from its launching Intent when ARouter injects it:
 * userName and path become the string extras of those names, and miniProgramType takes the int
 * extra, keeping its current value when that extra is absent.
 */
package com.mitenex.qxdlife.wxapi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoWxMiniProgrammeActiivty$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoWxMiniProgrammeActiivty substitute = (GoWxMiniProgrammeActiivty)target;
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.miniProgramType = substitute.getIntent().getIntExtra("miniProgramType", substitute.miniProgramType);
  }
}
