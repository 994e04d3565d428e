/*
 * Loads the address passed under the "url" argument into a web view bound by ButterKnife. With no
 * arguments, the view stays blank.
 */
package com.mitenex.qxdlife.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.juao.qxdpro.R;
import com.mitenex.common.fragment.BaseCacheFragment;

public class WebUrlFragment extends BaseCacheFragment {
    @BindView(R.id.wb_content)
    WebView wb_content;

    @Override
    public void afterViews() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            wb_content.loadUrl(bundle.getString("url"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_web_url;
    }
}
