/*
 * Shows a code number both as a text label and as a QR image. After the views are bound,
 * afterViews sets the app bar, injects codeNo from the Intent and then renders both from it.
 */
package com.mitenex.qxdlife.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.util.DensityUtil2;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.zxing.encode.QrCodeEncoder;

@Route(path = "/app/codePreview")
public class CodePreviewActivity extends BaseActivity {

    @BindView(com.daldario.R.id.mAppBar)
    AppBar mAppBar;

    String codeNo;

    @BindView(R.id.iv_code)
    AppCompatImageView iv_code;

    @BindView(R.id.tv_code)
    AppCompatTextView tv_code;

    @Override
    protected int getLayoutId() {
        return R.layout.act_code_preview;
    }

    @Override
    protected void afterViews() {
        setAppBar(mAppBar);
        // Injection has to run before codeNo is read; without it codeNo stays null and the label
        // shows the text "null" after its prefix.
        ARouter.getInstance().inject(this);
        tv_code.setText("券号："+codeNo);
        try {
            // The bitmap is requested at the pixel size dpToPx returns for 240 dp on both sides,
            // so the image is square.
            Bitmap bitmap = QrCodeEncoder.createQrCode(codeNo,DensityUtil2.dpToPx(this, 240), DensityUtil2.dpToPx(this, 240));
            iv_code.setImageBitmap(bitmap);
        } catch (Exception e) {
            // the code image stays empty if encoding fails
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
