/*
 * Shows one image full-screen in a ZoomImageView, with a back button that closes the screen. The
 * image comes either from a URL passed under the "data" extra or, when isBase64 is set, from the
 * base64 image held in CommonConfig. The route extras must be injected before either value is
 * read.
 */
package com.mitenex.qxdlife.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.juao.qxdpro.R;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.CommonConfig;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.mitenex.qxdlife.widget.ZoomImageView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @description 查看大图
 */
@Route(path = "/app/bigimage")
public class BigImageActivity extends DelayLoadActivity {

    @BindView(R.id.iv_zoom)
    ZoomImageView mIvZoom;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @Autowired(name = "data")
    String url;
    @Autowired
    boolean isBase64;

    @Override
    protected int getLayoutId() {
        return R.layout.act_big_image;
    }

    @Override
    protected void afterViews() {

    }

    @Override
    protected void init() {
        // This must run first: until injection, url and isBase64 still hold their defaults.
        ARouter.getInstance().inject(this);
        if (isBase64) {
            // The base64 path reads the shared CommonConfig.base64Image rather than anything
            // carried by the intent, so url is not used here.
            ImageLoader.loadBase64Image(mContext, CommonConfig.base64Image, 0, mIvZoom);
        } else {
            // The URL path uses the rounded loader with a corner value of 0.
            ImageLoader.loadRoundedImage(mContext, url, 0, mIvZoom);
        }
        mIvBack.setOnClickListener(new ThrottleClickListener("查看大图 back") {
            @Override
            public void onThrottledClick(View v) {
                finish();
            }
        });
    }
}
