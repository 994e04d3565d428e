package com.mitenex.common.router;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.mitenex.common.util.ListUtil;

import java.util.ArrayList;

@Route(path = "/maxus/service/degrade")
public class DegradeServiceImpl implements DegradeService {
    /**
     * This method will be invoked if none {@code Path} matches.
     * You can handle this route and decide how to finish the navigation.
     *
     * @param context  Context
     * @param request request
     */
    @Override
    public void onLost(Context context, Postcard request) {
        String path = request.getGroup();

        Bundle args = request.getExtras();
        if(args != null && !ListUtil.isEmpty(args.getStringArrayList("urls"))){
            ArrayList<String> urls = args.getStringArrayList("urls");
            urls.remove(request.getUri().toString());
            NavigationHelper.handleUrls(urls);
        }
    }

    @Override
    public void init(Context context) {

    }
}
