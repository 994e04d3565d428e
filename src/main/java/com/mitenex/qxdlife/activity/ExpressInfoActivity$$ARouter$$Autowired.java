/*
 * Fills twelve ExpressInfoActivity string fields from same-named Intent extras, covering both the
 * shipment display and the values later forwarded to the evaluation screen. A missing extra leaves
 * its field null. The Serializable "data" extra that the activity also accepts is not read here;
 * afterViews fetches it directly.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExpressInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExpressInfoActivity substitute = (ExpressInfoActivity)target;
    substitute.shopTitle = substitute.getIntent().getStringExtra("shopTitle");
    substitute.proTitle = substitute.getIntent().getStringExtra("proTitle");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.expName = substitute.getIntent().getStringExtra("expName");
    substitute.expNo = substitute.getIntent().getStringExtra("expNo");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.marketPrice = substitute.getIntent().getStringExtra("marketPrice");
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.discount = substitute.getIntent().getStringExtra("discount");
    substitute.time = substitute.getIntent().getStringExtra("time");
  }
}
