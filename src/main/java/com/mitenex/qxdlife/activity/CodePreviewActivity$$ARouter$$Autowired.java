/*
 * Copies the codeNo string extra from the launching Intent into CodePreviewActivity.codeNo when
 * ARouter injects; the target must be a CodePreviewActivity or the cast fails.
 */
package com.mitenex.qxdlife.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CodePreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CodePreviewActivity substitute = (CodePreviewActivity)target;
    substitute.codeNo = substitute.getIntent().getStringExtra("codeNo");
  }
}
