/*
 * Shows a five-page swipeable intro and then opens MainActivity. initBanner builds five GuideModel
 * entries from parallel resource arrays and hands them to a BannerAdapter, whose GuidePageHolder
 * inflates and binds each page. The page listener shows the next button and stops looping only on
 * the last page. The guide is marked as shown in preferences as soon as the screen is created.
 */
package com.mitenex.qxdlife.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.common.widget.banner.ConvenientBanner;
import com.mitenex.qxdlife.AppContext;
import com.mitenex.qxdlife.model.GuideModel;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private ConvenientBanner banner;
    private AppCompatButton nextButton;

    /**
     * The four arrays are read in parallel by index 0 to 4 in initBanner, so each must hold at
     * least five entries in matching order.
     */
    private final int[] backgroundResIds = {R.mipmap.bg_guideone, R.mipmap.bg_guidetwo, R.mipmap.bg_guidethree,
            R.mipmap.bg_guidefour, R.mipmap.bg_guidefive};

    private final int[] items = {R.mipmap.new_guideone, R.mipmap.new_guidetwo, R.mipmap.new_guidethree,
            R.mipmap.new_guidefour, R.mipmap.new_guidefive};
    private final int[] titleResIds = {R.string.title_guide_one, R.string.title_guide_two, R.string.title_guide_three,
            R.string.title_guide_four, R.string.title_guide_five};

    private final int[] detailResIds = {R.string.detail_guide_one, R.string.detail_guide_two, R.string.detail_guide_three,
            R.string.detail_guide_four, R.string.detail_guide_five};

    private BannerAdapter<GuideModel> bannerAdapter;
    private List<GuideModel> guideModels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 19 and up, the status and navigation bars are made translucent and hidden with
        // immersive full-screen flags.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gulide);
        banner = findViewById(R.id.mConvenientBanner);
        nextButton = findViewById(R.id.bt_next);
        // Starts the main screen and finishes this one, so going back from the main screen does
        // not return to the guide.
        nextButton.setOnClickListener(view -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        initBanner();
        // Runs right after setup, so the guide counts as shown even if the user leaves before the
        // last page.
        PreferenceUtil.markGuideShown();
    }

    private void initBanner() {
        guideModels = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            GuideModel model = new GuideModel();
            model.bg = backgroundResIds[i];
            model.pic = items[i];
            model.title = getResources().getString(titleResIds[i]);
            model.detail = getResources().getString(detailResIds[i]);
            guideModels.add(model);
        }

        // The adapter is created once and reused; its factory lambda returns a new GuidePageHolder
        // on each call.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter<>(() -> new GuidePageHolder());
        }
        banner.setMarginAndPosition(60);
        bannerAdapter.setDatas(guideModels);
        banner.setAdapter(bannerAdapter, false).setPageIndicator(new int[]{R.mipmap.ic_point_unselect, R.mipmap.ic_point_selected});
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Looping is turned off on the last page and back on elsewhere, and the next
                // button is visible only on the last page.
                if (position == guideModels.size() - 1) {
                    banner.setCanLoop(false);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    banner.setCanLoop(true);
                    nextButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        AnalyticsTracker.onPageStart(this, getString(R.string.burying_poing_guilde));
        super.onResume();
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.onPageEnd(this, getString(R.string.burying_poing_guilde));
        super.onPause();
    }

    public class GuidePageHolder implements BannerAdapter.BannerViewFactory, View.OnClickListener {
        @Override
        public void bindView(View view, int position, Object data) {
            // Casts the adapter's untyped data to GuideModel and delegates to the typed overload
            // below.
            bindView(view, position, (GuideModel) data);
        }

        @Override
        public View createView(Context context) {
            return View.inflate(context, R.layout.item_new_guide, null);
        }

        public void bindView(View holder, int position, GuideModel guide) {
            AppCompatImageView ivGuide = holder.findViewById(R.id.iv_guide);
            RelativeLayout bgGuide = holder.findViewById(R.id.bg_guide);
            TextView mTitle = holder.findViewById(R.id.tv_title);
            TextView mDetail = holder.findViewById(R.id.tv_detail);
            // The picture is decoded only to read its pixel size for sizing the image view.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), guide.pic);

            ViewGroup.LayoutParams params = ivGuide.getLayoutParams();

            int mScreenWidth = ScreenUtils.getScreenWidth(AppContext.getInstance());
            // Scales the image view to the screen width while keeping the picture's aspect ratio.
            // A 1080-pixel screen and a 720 by 960 bitmap give a ratio of 1.5 and a height of
            // 1440.
            float widthRatio = (float) mScreenWidth / bitmap.getWidth();
            int h = Math.round(bitmap.getHeight() * widthRatio);

            params.height = h;
            params.width = mScreenWidth;

            ivGuide.setLayoutParams(params);
            ivGuide.setBackground(null);
            ivGuide.setBackground(getResources().getDrawable(guide.pic));
            bgGuide.setBackground(null);
            bgGuide.setBackground(getResources().getDrawable(guide.bg));
            mTitle.setText(guide.title);
            mDetail.setText(guide.detail);
            // The model is stored as the page view's tag, and clicks anywhere on the page go to
            // this holder's onClick.
            holder.setTag(guide);
            holder.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

        }
    }


}
