/*
 * Injector for NaviDialogActivity that copies intent string extras into the activity's fields, one
 * extra per field, using the keys named in their @Autowired annotations. An extra missing from the
 * intent leaves its field null, since getStringExtra returns null for absent keys. It must run
 * before the activity reads those fields.
 */
package com.mitenex.map.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NaviDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NaviDialogActivity substitute = (NaviDialogActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.latitude = substitute.getIntent().getStringExtra("latitude");
    substitute.longitude = substitute.getIntent().getStringExtra("longitude");
    substitute.pageName = substitute.getIntent().getStringExtra("page");
    substitute.intentName = substitute.getIntent().getStringExtra("intent");
    substitute.extraOne = substitute.getIntent().getStringExtra("");
    substitute.extraTwo = substitute.getIntent().getStringExtra("");
    substitute.coordType = substitute.getIntent().getStringExtra("coordType");
  }
}
