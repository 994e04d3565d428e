package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.a.a_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IInjector;

public class PointsDetailActivity2$$ARouter$$Autowired implements IInjector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.rv().e(SerializationService.class);
    PointsDetailActivity2 substitute = (PointsDetailActivity2)target;
    substitute.roundItemId = substitute.getIntent().getStringExtra("roundItemId");
  }
}
