/*
 * Supplies banner pages for home banner data. createView inflates one page layout per call.
 * bindView casts each item to HomeBannerBean.Data and passes it to bindBannerData, which loads the
 * image and wires the tap.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.qxdlife.AppContext;
import com.mitenex.qxdlife.model.HomeBannerBean;

/**
 * Builds banner pages from HomeBannerBean.Data. A tap on the image opens the item's target URL
 * through NavigationHelper.
 */
public class HomeBannerHolder implements View.OnClickListener,BannerAdapter.BannerViewFactory {

    private Context context;

    @Override
    public void bindView(View view, int position, Object item) {
       // Items must be HomeBannerBean.Data; the cast fails for any other type.
       bindBannerData(view,position,(HomeBannerBean.Data) item);
    }

    @Override
    public View createView(Context context) {
        this.context=context;
        View view=View.inflate(context,R.layout.home_banner,null);

        return view;
    }

    @Override
    public void onClick(View view) {

    }

    public void bindBannerData( View view, int position, final HomeBannerBean.Data data){
        ImageView imageView = view.findViewById(R.id.iv);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image URL is the bucket base URL joined to the item's relative imageUrl, and FIT_XY
        // above stretches it to fill the page. The load uses the application context from
        // AppContext, not the context stored by createView.
        ImageLoader.loadPlainImage(AppContext.getInstance(), CommonConfig.ossBucketUrl + data.imageUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the target URL is missing, the tap does nothing.
                if (data != null&&null!=data.getTargetUrl()) {
                    NavigationHelper.openUriSafely(data.getTargetUrl());
                }
            }
        });
    }
}
