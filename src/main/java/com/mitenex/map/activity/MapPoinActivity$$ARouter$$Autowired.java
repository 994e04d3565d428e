/*
 * Injector for MapPoinActivity that looks up two BaseActionService instances by their route paths
 * and assigns them to the activity's fields, which the activity checks for null before use.
 */
package com.mitenex.map.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapPoinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapPoinActivity substitute = (MapPoinActivity)target;
    substitute.pageStartService = (com.mitenex.common.router.BaseActionService) ARouter.getInstance().build("/analyservice/pagestart").navigation();
    substitute.pageEndService = (com.mitenex.common.router.BaseActionService) ARouter.getInstance().build("/analyservice/pageend").navigation();
  }
}
