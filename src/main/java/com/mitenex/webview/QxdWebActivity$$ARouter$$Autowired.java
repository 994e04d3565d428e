/*
 * Copies six string extras from the launching Intent into the same-named fields of QxdWebActivity
 * when ARouter injection runs. The activity must call ARouter.getInstance().inject(this) before it
 * reads those fields. A missing extra leaves its field null.
 */
package com.mitenex.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QxdWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other class.
    QxdWebActivity substitute = (QxdWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("web_url");
    substitute.barColor = substitute.getIntent().getStringExtra("bar_color");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.menuVisibility = substitute.getIntent().getStringExtra("menu_visibility");
    // The extra key is spelled bar_visiable, and callers must use that exact spelling.
    substitute.barVisible = substitute.getIntent().getStringExtra("bar_visiable");
    substitute.keepUrlExtraParam = substitute.getIntent().getStringExtra("keep_url_extra_param");
  }
}
