/*
 * Copies nine string extras of the launching Intent into the same-named fields of a
 * PointsBookingActivity when ARouter injects it, after looking up the router's
 * SerializationService. An absent extra leaves its field null. typeText decides the flow in
 * afterViews: "待支付" means paying, anything else means receiving. itemId is used only when paying
 * and orderNo only when receiving.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsBookingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointsBookingActivity substitute = (PointsBookingActivity)target;
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.typeText = substitute.getIntent().getStringExtra("typeText");
    substitute.marketPrice = substitute.getIntent().getStringExtra("marketPrice");
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.discount = substitute.getIntent().getStringExtra("discount");
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
  }
}
