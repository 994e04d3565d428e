/*
 * Banner page factory whose items are plain image paths. Each page inflates the string banner
 * layout and shows the bucket base URL joined with the item string.
 */
package com.mitenex.qxdlife.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.widget.banner.BannerAdapter;

/**
 * 描述 :广告列表的适配器
 */

public class HomeStringBannerHolder implements View.OnClickListener,BannerAdapter.BannerViewFactory {

    private Context context;

    @Override
    public void bindView(View view, int position, Object item) {
        // Each item must be a String; it is cast, not converted.
        bindStringBannerData(view,position,(String) item);
    }

    @Override
    public View createView(Context context) {
        this.context=context;
        View view=View.inflate(context,R.layout.home_stringbanner,null);

        return view;
    }

    @Override
    public void onClick(View view) {}

    public void bindStringBannerData(View view, int position, final String data){
        ImageView imageView = view.findViewById(R.id.iv);
        // Uses the context saved by createView, so createView must run before the first bind.
        ImageLoader.loadPlainImage(context, CommonConfig.ossBucketUrl + data, imageView);
    }


}
