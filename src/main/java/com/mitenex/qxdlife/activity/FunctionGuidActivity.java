/*
 * Shows a feature guide after the user picks one of two user types. Each type button hides the
 * chooser and calls showGuide. That inflates four page views into guidePages, sets the first
 * background, and attaches a page listener and an adapter to guidePager. Page changes then swap
 * the background drawable and set guideStep. The back key is swallowed, so the guide closes from
 * the finish button or the last page's next button, and both record the guide version through
 * PreferenceUtil. On destroy, guideStep is posted on the default EventBus in a "user_guide_exit"
 * message.
 */
package com.mitenex.qxdlife.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.juao.qxdpro.R;
import com.mitenex.common.model.MessageEvent;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.widget.NoScrollViewpager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FunctionGuidActivity extends AppCompatActivity {

    private AppCompatButton finishButton;

    /**
     * Holds the views of the chosen guide. The pager adapter and the page listener both index into
     * it, so it is filled before setAdapter is called.
     */
    private List<View> guidePages = new ArrayList<>();

    private NoScrollViewpager guidePager;
    /**
     * Value reported on exit. The page handlers set it to 0, 2 or 4 depending on the guide type
     * and the page last selected; it starts at 0.
     */
    private int guideStep = 0;
    /**
     * When true, the 16:9 drawable of each background pair is used; otherwise the 5:3 one is.
     */
    private boolean useWideBackground;
    private LinearLayout userTypeLayout;
    private AppCompatButton carOwnerButton, userButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is stretched to full width and height and pinned to the top before the layout
        // is set.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_function_guid);
        finishButton = findViewById(R.id.bt_finsh);
        guidePager = findViewById(R.id.view_pager);
        userTypeLayout = findViewById(R.id.ll_userType);
        carOwnerButton = findViewById(R.id.bt_carowner);
        userButton = (AppCompatButton) findViewById(R.id.bt_user);
        int width, height;
        /**
         * 判断屏幕高宽比更接近16:9还是5:3
         * 更接近16:9时使用16:9的素材,否则使用5:3
         */
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display size including system bars, so the ratio
        // reflects the whole screen.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        //格式化小数
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // Height over width, formatted to two decimals with US symbols so the text always uses a
        // dot and parses back with Float.parseFloat.
        String screen = df.format((float) height / width);
        // The two reference ratios format to "1.78" and "1.67". A 1080 by 1920 screen gives
        // "1.78", so df16 = 0 and df5 ≈ 0.11 and 16:9 is nearer. A 1080 by 1800 screen gives
        // "1.67", which reverses the result.
        String ratio16x9 = df.format(1.77777779f);
        String ratio5x3 = df.format(1.66666663f);
        float df16 = Math.abs(Float.parseFloat(ratio16x9) - Float.parseFloat(screen));
        float df5 = Math.abs(Float.parseFloat(ratio5x3) - Float.parseFloat(screen));

        Log.d("screen--df", df16 + "---" + df5);
        // Ties go to 5:3, because only a strictly smaller 16:9 distance sets the flag here.
        if (df16 < df5) {
            useWideBackground = true;
        } else {
            useWideBackground = false;
        }
        //最终固定使用16:9的素材
        useWideBackground = true;

        // Both type buttons hide the chooser before building the guide, so a second type cannot be
        // picked from it afterwards.
        carOwnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userTypeLayout.setVisibility(View.GONE);
                showGuide("car");
            }
        });

        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userTypeLayout.setVisibility(View.GONE);
                showGuide("user");
            }
        });

        // Closing here skips any remaining pages but still records the guide version, the same as
        // finishing from the last page.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                PreferenceUtil.saveUserGuideVersion();
            }
        });

    }

    /**
     * The "car" type gets the lovecar, wxbaoyang, mine and tashuo pages; any other value gets
     * zzzx, mine, tasksystem and tashuo. Pages are appended to guidePages rather than replacing
     * its contents.
     */
    private void showGuide(String userType) {
        if (TextUtils.equals("car", userType)) {
            // The page-0 background and the starting guideStep are set here because onPageSelected
            // fires only on later page changes, not for the first page shown.
            guideStep = 2;
            View lovecarPage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_lovecar, null);
            View wxbaoyangPage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_wxbaoyang, null);
            View minePage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_mine, null);
            View tashuoPage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_tashuo, null);


            guidePages.add(lovecarPage);
            guidePages.add(wxbaoyangPage);
            guidePages.add(minePage);
            guidePages.add(tashuoPage);
            if (useWideBackground) {
                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_lovecar_16));
            } else {
                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_lovecar_5));
            }

        } else {
            // Same initial setup for the other guide: step 0 and the home background, matching
            // what the listener sets for its page 0.
            guideStep = 0;
            View zzzxPage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_zzzx, null);
            View minePage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_mine, null);
            View taskSystemPage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_tasksystem, null);
            View tashuoPage = LayoutInflater.from(FunctionGuidActivity.this).inflate(R.layout.view_guide_tashuo, null);

            guidePages.add(zzzxPage);
            guidePages.add(minePage);
            guidePages.add(taskSystemPage);
            guidePages.add(tashuoPage);
            if (useWideBackground) {
                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_home_back_16));
            } else {
                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_home_back_5));
            }
        }

        guidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switches the label on the selected page's own bt_next: the last page reads
                // "我知道了" and earlier pages "下一步". A missing button is skipped, and any exception
                // is ignored so the background update below still runs.
                try {
                    AppCompatButton next_btn = guidePages.get(position).findViewById(R.id.bt_next);
                    if (next_btn != null) {
                        if (position == guidePages.size() - 1) {
                            next_btn.setText("我知道了");
                        } else {
                            next_btn.setText("下一步");
                        }
                    }
                } catch (Exception e) {

                }

                // Each position maps to one background pair and one guideStep. In the car guide,
                // positions 0 and 1 give 2, position 2 gives 4 and position 3 gives 0. In the
                // other guide, positions 0 and 2 give 0, position 1 gives 4 and position 3 gives
                // 0.
                if (TextUtils.equals("car", userType)) {
                    switch (position) {
                        case 0:
                            if (useWideBackground) {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_lovecar_16));
                            } else {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_lovecar_5));
                            }
                            guideStep = 2;
                            break;
                        case 1:
                            if (useWideBackground) {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_lovecar2_16));
                            } else {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_lovecar2_5));
                            }
                            guideStep = 2;
                            break;
                        case 2:
                            if (useWideBackground) {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_mine_16));
                            } else {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_mine_5));
                            }
                            guideStep = 4;
                            break;
                        case 3:
                            if (useWideBackground) {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_tashuo_back_16));
                            } else {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_tashuo_back_5));
                            }
                            guideStep = 0;
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                        case 2:
                            if (useWideBackground) {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_home_back_16));
                            } else {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_home_back_5));
                            }
                            guideStep = 0;
                            break;
                        case 1:
                            if (useWideBackground) {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_mine_16));
                            } else {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_mine_5));
                            }
                            guideStep = 4;
                            break;
                        case 3:
                            if (useWideBackground) {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_tashuo_back_16));
                            } else {
                                guidePager.setBackground(getResources().getDrawable(R.drawable.guide_tashuo_back_5));
                            }
                            guideStep = 0;
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Serves views straight from guidePages, adding a view on instantiate and removing the
        // same view on destroy. Each page is a single reused view object, so isViewFromObject can
        // compare by identity.
        guidePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guidePages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                container.addView(guidePages.get(position));
                View view = guidePages.get(position);
                //点击下一步，最后一页时结束引导
                AppCompatButton next_btn = view.findViewById(R.id.bt_next);
                // Every page layout needs a bt_next view here. Position is captured per page, so
                // on the last page the button closes the guide and saves the guide version, while
                // on earlier pages it advances by one.
                next_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == guidePages.size() - 1) {
                            finish();
                            PreferenceUtil.saveUserGuideVersion();
                        } else {
                            guidePager.setCurrentItem(position + 1);
                        }
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(guidePages.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
    }


    /**
     * Back presses are consumed so the guide cannot be dismissed without one of its buttons; other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // 是否触发按键为back键或者返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, e);    // 通知系统进行处理
        }
    }

    @Override
    protected void onDestroy() {
        // guideStep goes out as a string, so subscribers see the value set for the last selected
        // page, or 0 if no guide was ever started.
        EventBus.getDefault().post(new MessageEvent("user_guide_exit", guideStep + ""));
        super.onDestroy();
    }
}
