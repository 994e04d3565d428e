/*
 * Shows the user's poster images in a swipeable pager and lets them share or save the one on
 * screen. afterViews sets up the title bar and the two buttons, then requests the poster list. On
 * a successful reply each returned path is prefixed with CommonConfig.ossBucketUrl, stored in
 * imageUrls and handed to ImagePagerAdapter. Sharing and saving both read imageUrls at viewPager's
 * current item; saving first asks for WRITE_EXTERNAL_STORAGE with request code 1 and finishes in
 * onRequestPermissionsResult.
 */
package com.mitenex.qxdlife.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.qxdlife.api.CommissionApi;
import com.mitenex.sharecenter.ShareHelper;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/sharebill", extras = 1)
public class ShareBillActivity extends BaseActivity {

    private LinearLayout viewPagerContent;
    private ViewPager viewPager;
    /**
     * Null until the poster request succeeds. Both button handlers check it with ListUtil.isEmpty
     * before indexing into it.
     */
    private List<String> imageUrls;
    private CommissionApi billService;

    @Override
    protected void afterViews() {
        // This registration is undone in onDestroy; without that, EventBus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().register(this);
        StatusBarUtil.setLightStatusBarMode(this, true);
        billService = RetrofitClient.getInstance().create(CommissionApi.class);
        RelativeLayout titleLayout = findViewById(R.id.rl_top_title);
        // The top padding is the status bar height plus 20 dp, so the title sits below the status
        // bar. For example, a 72 px status bar on a density-3 screen gives 72 + 60 = 132 px.
        titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this) + SmartUtil.dp2px(20.0F), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBillActivity.super.onBackPressed();
            }
        });
        viewPager = findViewById(R.id.frag_home_viewpager);
        viewPagerContent = findViewById(R.id.ll_viewpager_content);
        findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtil.isEmpty(imageUrls)) {
                    // The image shared is the one at the pager's current index. It matches
                    // imageUrls because the adapter builds its pages in the same list order.
                    UMImage image = new UMImage(ShareBillActivity.this, imageUrls.get(viewPager.getCurrentItem()));
                    ShareHelper.shareImage(ShareBillActivity.this, image, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.showToast("");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.showToast("");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.showToast("");
                        }
                    });
                }
            }
        });
        findViewById(R.id.ll_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtil.isEmpty(imageUrls)) {
                    // Saving needs WRITE_EXTERNAL_STORAGE. If it is granted, the image is saved at
                    // once. If the system says a rationale should be shown, the user only gets the
                    // denial toast and no new request is made. Otherwise the permission is
                    // requested and the result arrives in onRequestPermissionsResult.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(ShareBillActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ShareBillActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(ShareBillActivity.this,
                                    getString(R.string.toast_deny_permission_save_failed));
                        } else {
                            ActivityCompat.requestPermissions(ShareBillActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        saveCurrentImage();
                    }
                }

            }
        });
        loadShareImages();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the one passed to requestPermissions above. Each granted entry saves the
        // current image and each denied entry shows the same denial toast; only one permission is
        // requested, so at most one save runs.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    saveCurrentImage();
                } else {
                    cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(ShareBillActivity.this,
                            getString(R.string.toast_deny_permission_save_failed));
                }
            }
        }
    }

    private void saveCurrentImage() {
        // Indexes imageUrls with the current pager position, so it may only run after the list has
        // loaded; both of its callers ensure this.
        cc.shinichi.library.tool.image.DownloadPictureUtil.downloadPicture(getApplicationContext(), imageUrls.get(viewPager.getCurrentItem()));
    }

    /**
     * Setting the offscreen limit to the list size keeps every page alive (4 posters give a limit
     * of 4), and pages get a 10 px gap. ViewPager raises any limit below 1 to 1, so an empty list
     * does not break it.
     */
    private void initViewPager() {
        // 设置缓存的页面数量
        viewPager.setOffscreenPageLimit(imageUrls.size());
        // 设置页与页之间的间距
        viewPager.setPageMargin(10);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);
    }

    @SuppressLint("CheckResult")
    private void loadShareImages() {
        // The progress dialog is dismissed on both success and error, so a failed request does not
        // leave it on screen. Results are observed on the main thread because they update views.
        showProgressDialog();
        billService.loadMyPosters().observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    // Only code 0 with non-null data builds the list; any other reply leaves
                    // imageUrls and the pager unchanged. For data ["a.png", "b.png"], the list
                    // holds ossBucketUrl + "a.png" and ossBucketUrl + "b.png".
                    if (result.code == 0 && result.data != null) {
                        imageUrls = new ArrayList<>();
                        for(String url : result.data) {
                            imageUrls.add(CommonConfig.ossBucketUrl + url);
                        }
                        initViewPager();
                    }
                }, e -> {
                    dismissProgressDialog();
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_bill;
    }

    /**
     * Non-static so it can pass ShareBillActivity.this to ImageLoader and ImagePreview. It pages
     * over the list it was given at construction, with one ImageView per URL.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<String> imageUrls;

        public ImagePagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself: instantiateItem returns it and
            // destroyItem removes it again.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds the page view, starts loading its image and adds it to the container before
            // returning it. Tapping the view opens ImagePreview over the whole list, starting at
            // this position.
            ImageView imageView = new ImageView(context);
            ImageLoader.loadActivityImage(ShareBillActivity.this, imageUrls.get(position), imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreview
                            .getInstance()
                            .setContext(ShareBillActivity.this)
                            // 设置图片url集合
                            .setImageList(imageUrls)
                            // 设置默认点击的显示图片位置
                            .setIndex(position)
                            // 开启预览
                            .start();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    @Subscribe
    public void onEvent(String mes) {
    }
}
