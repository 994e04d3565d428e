/*
 * Shows a product's promotion page built from a ProductDetailData passed in the launch Bundle
 * under "data": sale counts, copy text, a spanned price line, commission, points, deadline,
 * reserve label and a grid of up to nine images. afterViews wires the nine image views in order,
 * fills the text, then builds imageUrls, whose slot 0 is kept for a poster fetched asynchronously
 * as a base64 data string and whose later slots come from the comma-separated describeImg entries.
 * The save button walks imageUrls one index per saveImages call through the shared saveIndex
 * counter, and each successful save calls saveImages again for the next index. Copy puts the
 * poster text on the clipboard, while back and preview both clear imageUrls and finish the
 * activity.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.model.ProductDetailData;
import com.mitenex.qxdlife.util.DateUtil;
import com.mitenex.qxdlife.util.StatusTextUtil;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered under the same path that start2 navigates to, so the route string and the launcher
 * must change together.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/app/recommend", extras = 1)
public class RecommendActivity extends DelayLoadActivity {

    /**
     * Index 0 holds the poster data string, or "" until fetchPosterUrl succeeds; later entries are
     * full image URLs in describeImg order. This same list is handed to ImagePreview, read by
     * saveImages and emptied by clearImageUrls, so list index and image view index stay matched.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Filled in afterViews in layout order iv_1 to iv_9. With nine views, the poster plus at most
     * eight described images can be shown; entries beyond that are not shown.
     */
    List<AppCompatImageView> imageViews = new ArrayList<>();

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_tv_top)
    ImageView mIvTvTop;
    @BindView(R.id.tv_sale_counts)
    TextView mTvSaleCounts;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;

    @BindView(R.id.tv_commission)
    TextView mTvCommission;

    @BindView(R.id.tv_points)
    TextView mTvPoints;
    @BindView(R.id.tv_end_day)
    TextView mTvEndDay;
    @BindView(R.id.tv_hot_tips)
    TextView mTvHotTips;
    @BindView(R.id.tv_is_recommend)
    TextView mTvIsRecommend;

    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_preview)
    TextView mTvPreview;

    @BindView(R.id.image_back)
    ImageView mIvBack;

    @BindView(R.id.iv_1)
    AppCompatImageView mIv1;
    @BindView(R.id.iv_2)
    AppCompatImageView mIv2;
    @BindView(R.id.iv_3)
    AppCompatImageView mIv3;
    @BindView(R.id.iv_4)
    AppCompatImageView mIv4;
    @BindView(R.id.iv_5)
    AppCompatImageView mIv5;
    @BindView(R.id.iv_6)
    AppCompatImageView mIv6;
    @BindView(R.id.iv_7)
    AppCompatImageView mIv7;
    @BindView(R.id.iv_8)
    AppCompatImageView mIv8;

    @BindView(R.id.iv_9)
    AppCompatImageView mIv9;

    /**
     * Read from the launch intent in afterViews; onViewClick's copy branch reads its poster
     * content.
     */
    private ProductDetailData productDetail;
    /**
     * Created in afterViews before handlePoster runs, because fetchPosterUrl calls it through
     * loadPosterImages.
     */
    private MallApi recommendRepository;
    /**
     * Kept so onDestroy can dispose the poster request and its callback stops touching imageUrls
     * and the views once the page is gone.
     */
    private Disposable posterDisposable;

    /**
     * Stores the detail under "data", the key afterViews reads back with getSerializableExtra, and
     * opens the page only through the login check in NavigationHelper.
     */
    public static void start2(ProductDetailData detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",detail);
        NavigationHelper.navigateIfLoggedIn("/app/recommend", bundle, false);
    }

    /**
     * Both status bar calls run after super.onCreate so they apply to the created window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);
    }

    /**
     * Disposes the pending poster subscription before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (posterDisposable != null) {
            posterDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setLightStatusBar(this);
        return R.layout.activity_recommend2;
    }
    @Override
    protected void init() {

    }

    /**
     * Runs after the views are bound: builds the API first, resets the shared poster field, fixes
     * the view order, then fills text and images and sizes the title bar.
     */
    @Override
    protected void afterViews() {
        recommendRepository = RetrofitClient.getInstance().create2(MallApi.class);
        // CommonConfig.deviceId is static and fetchPosterUrl later stores the poster data in it,
        // so it is emptied here for each new page.
        CommonConfig.deviceId="";
        // Adding order sets the mapping: index 0 (mIv1) shows the poster and index i shows
        // imageUrls[i].
        imageViews.add(mIv1);
        imageViews.add(mIv2);
        imageViews.add(mIv3);
        imageViews.add(mIv4);
        imageViews.add(mIv5);
        imageViews.add(mIv6);
        imageViews.add(mIv7);
        imageViews.add(mIv8);
        imageViews.add(mIv9);

        // Requires the "data" extra with item info; if it is absent, the getItemInfo call on the
        // next line throws a NullPointerException.
        productDetail = (ProductDetailData) getIntent().getSerializableExtra("data");

        ProductDetailData.IitemInfo itemInfo = productDetail.getItemInfo();

        fillProductInfo(itemInfo);
        ProductDetailData.ItemInfoPoster itemInfoPoster = productDetail.getItemInfoPoster();
        // handlePoster returns at once when the poster part is null, leaving imageUrls empty and
        // the grid without images.
        handlePoster(productDetail.getItemInfo().getId(), itemInfoPoster);
        ViewGroup.LayoutParams layoutParams = rl_title.getLayoutParams();
        // Title height is status bar height plus 30dp; with a 72px status bar at 3x density that
        // is 72 + 90 = 162px.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this) + SmartUtil.dp2px(30);
        rl_title.setLayoutParams(layoutParams);
        ///设置图标居中
        int deltaH = layoutParams.height - SmartUtil.dp2px(25);
        // Splits the height above 25dp evenly into top and bottom padding so the 25dp icon row
        // sits in the middle; for 162px, deltaH is 162 - 75 = 87 and each side gets 43px after
        // integer division.
        rl_title.setPadding(0,deltaH/2,0,deltaH/2);


    }

    /**
     * Fills all product text and the head image; a parse or null failure inside the try skips the
     * sales, content, title and price lines, but the commission, points, deadline, label and head
     * image below are still set.
     */
    @SuppressLint("SetTextI18n")
    private void fillProductInfo(ProductDetailData.IitemInfo itemInfo) {
        try {
            String sumStr = itemInfo.getItemQty();
            String soldStr = itemInfo.getItemSoldQty();
            // Both quantities must be integer strings; a NumberFormatException jumps to the catch.
            // For qty "100" and sold "30" the text reads 已售30件   仅剩70件.
            int sum = Integer.parseInt(sumStr);
            int sole = Integer.parseInt(soldStr);
            String less = sum - sole+"";
            mTvSaleCounts.setText("已售" + soldStr + "件" + "   仅剩" + less + "件");
            //推广文案
            mTvContent.setText(itemInfo.getItemTitle());
            mTvProductTitle.setText(itemInfo.getItemName());
            bindPrice(itemInfo);
        } catch (Exception e) {
            e.printStackTrace();

        }
        //佣金
        mTvCommission.setText("佣金" + itemInfo.getCommissionRecommend() + "元");

        // Integral is appended as it comes, so a null value shows as the text "null".
        mTvPoints.setText("积分" + itemInfo.getIntegral());
        //截至时间
        String endDay = DateUtil.getActivityRemainingText(itemInfo.getItemActivityTime());
        mTvEndDay.setText(endDay);
        // An empty reserve text hides both the hot tip and the label; any other text shows both
        // and puts the text in the label.
        String isRecommend = StatusTextUtil.getReserveText(itemInfo.getReserveType(), false);
        if (TextUtils.isEmpty(isRecommend)) {
            mTvHotTips.setVisibility(View.GONE);
            mTvIsRecommend.setVisibility(View.GONE);
        } else {
            mTvHotTips.setVisibility(View.VISIBLE);
            mTvIsRecommend.setVisibility(View.VISIBLE);
            mTvIsRecommend.setText(isRecommend);
        }
        // Loads the product head image with 58dp corner radius into the top image view.
        ImageLoader.loadRoundedImage(mContext, itemInfo.getItemHeadImg(), SmartUtil.dp2px(58), mIvTvTop);

    }

    /**
     * Guard so a product without poster data skips the whole image grid setup and the poster
     * request.
     */
    private void handlePoster(String proId, ProductDetailData.ItemInfoPoster data) {
        if (data == null) {
            return;
        }
        loadPosterImages(proId, data);
    }

    /**
     * Builds the line 门市价 ¥<original>   售价 ¥ <price>, strikes through the original part and
     * colours the trailing price red. For original "99" and price "59" the string has 17 chars;
     * the strikethrough covers 0 to 7 and the red span covers 15 to 17. A null price makes concat
     * throw, which the caller's catch absorbs.
     */
    @SuppressLint("SetTextI18n")
    private void bindPrice(ProductDetailData.IitemInfo itemInfo) {
        String originalPrice = itemInfo.getItemOriginalPrice();
        String price = itemInfo.getItemPrice();
        String web = "门市价 ¥".concat(originalPrice).concat("   售价 ¥ ").concat(price);

        SpannableString mSpn = new SpannableString(web);
        mSpn.setSpan(new ForegroundColorSpan(mContext.getResources().
                getColor(com.daldario.R.color.color_FD2E28)), web.length() - price.length(),
                web.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpn.setSpan(new StrikethroughSpan(), 0, ("门市价 ¥").length() + originalPrice.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(mSpn);
    }

    /**
     * Sizes the nine views, seeds imageUrls with the empty poster slot, starts the poster request
     * and binds the described images. An empty describeImg returns before any of this, so the
     * poster is then never requested either.
     */
    private void loadPosterImages(String proId, ProductDetailData.ItemInfoPoster data) {
        String imageUrlString = data.getDescribeImg();
        if (TextUtils.isEmpty(imageUrlString)) {
            return;
        }
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Three square cells per row share the screen width minus 72dp of margins and gaps; on a
        // 1080px screen at 3x density that is (1080 - 216) / 3 = 288px per side.
        int width = (wm.getDefaultDisplay().getWidth() - SmartUtil.dp2px(60 + 6 * 2)) / 3;
        int height = width;
        for (AppCompatImageView imageView : imageViews) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
        }
        //先清空，第一项留空
        imageUrls.clear();
        // For "a.jpg,b.jpg" this yields two entries, and the loop below makes imageUrls become "",
        // bucket+"a.jpg", bucket+"b.jpg".
        String[] realUrl = imageUrlString.split(",");
        // Placeholder for the poster so described images start at index 1, matching imageViews
        // from mIv2 onward.
        imageUrls.add("");

        //获取第一张图片
        fetchPosterUrl(proId);

        List<String> posterUrls = Arrays.asList(realUrl);
        for (String u : posterUrls) {
            String[] urls = u.split(",");
            if (urls == null) {
                return;
            }
            // Each entry is a path joined onto CommonConfig.ossBucketUrl with no separator added,
            // so the entry or the bucket URL must carry the slash.
            String url = CommonConfig.ossBucketUrl + urls[0];
            imageUrls.add(url);
        }

        // Starts at 1 because slot 0 is filled by fetchPosterUrl; the bound on imageViews drops
        // any entries past the ninth view, so at most eight described images appear.
        for (int i = 1; i < imageUrls.size() && i < imageViews.size(); i++) {
            ImageLoader.loadRoundedImage(mContext, imageUrls.get(i), SmartUtil.dp2px(5), imageViews.get(i));
            imageViews.get(i).setTag(imageUrls.get(i));
            // Captured as a final copy so each listener opens the preview at its own view's index.
            final int position = i;
            // Opens the full-screen preview over the whole imageUrls list, poster slot included,
            // with the download button hidden.
            imageViews.get(i).setOnClickListener(new ThrottleClickListener("点击 推广图片") {
                @Override
                public void onThrottledClick(View v) {

                    ImagePreview
                            .getInstance()
                            .setContext(RecommendActivity.this)
                            .setImageList(imageUrls)
                            .setIndex(position)
                            .setShowDownButton(false)
                            .start();
                }
            });

            // Sits inside the loop, so mIv1 gets a listener only when at least one described image
            // exists.
            mIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the poster are ignored until fetchPosterUrl has replaced the ""
                    // placeholder.
                    if (!TextUtils.isEmpty(imageUrls.get(0))) {
                        ImagePreview
                                .getInstance()
                                .setContext(RecommendActivity.this)
                                .setImageList(imageUrls)
                                .setIndex(0)
                                .setShowDownButton(false)
                                .start();
                    }
                }
            });
        }
    }

    /**
     * Requests the poster as base64 and handles the reply on the main thread; both success and
     * error dismiss the progress dialog.
     */
    private void fetchPosterUrl(String proId) {
        posterDisposable = recommendRepository.loadItemPosterBase64(proId).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
            dismissProgressDialog();
            // Only code 0 with data counts; any other reply or an error leaves slot 0 as "", so
            // saveImages skips it and mIv1 ignores taps.
            if (r.code == 0 && r.data != null) {
                // 保存到静态变量
                CommonConfig.deviceId = (String) r.data;
                // Writes into the slot reserved by loadPosterImages, so this relies on imageUrls
                // still holding at least that placeholder when the reply arrives.
                imageUrls.set(0, CommonConfig.deviceId);
                loadFirstImage((String) r.data);
            }
        }, throwable -> dismissProgressDialog());


    }

    /**
     * Decodes the base64 string into the first grid view, mIv1, with 5dp rounded corners.
     */
    private void loadFirstImage(String url) {
        ImageLoader.loadBase64Image(this, url, SmartUtil.dp2px(5), imageViews.get(0));
    }

    /**
     * Lets saveImageToGallery report each download result so saveImages either moves on to the
     * next index or stops.
     */
    public interface SaveCallback {
        void onSaveSuccess();

        void onSaveFailure();
    }

    /**
     * -1 means no image has been handled yet; saveImages increments before use, so its first call
     * handles index 0.
     */
    private int saveIndex = -1;

    @OnClick({R.id.image_back, R.id.tv_save, R.id.tv_preview, R.id.tv_copy})
    public void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.image_back) {
            exitPage(true);
        } else if (i == R.id.tv_save) {
            Logger.log("一键存图");
            showProgressDialog();
            // Reset on every tap so each save run starts again from the poster slot.
            saveIndex = -1;
            saveImages();
        } else if (i == R.id.tv_preview) {
            Logger.log("预览活动");
            exitPage(false);
        } else if (i == R.id.tv_copy) {
            Logger.log("复制文案");
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                // Copies the poster's content text when a poster exists, otherwise whatever text
                // the content view shows.
                String sContent = productDetail == null || productDetail.getItemInfoPoster() == null ? mTvContent.getText().toString() : productDetail.getItemInfoPoster().getContent();
                ClipData clipData = ClipData.newPlainText("Label", sContent);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Handles exactly one index per call: index 0 is written from base64, later indices are
     * downloaded, and each success calls this method again. With three URLs, calls handle 0, 1 and
     * 2, then saveIndex reaches 3, equal to the size, and the success toast shows. A failure
     * dismisses the dialog and ends the run.
     */
    private void saveImages() {
        showProgressDialog();
        if (imageUrls == null || imageUrls.size() == 0) {
            dismissProgressDialog();
            return;
        }
        // One-element arrays so the file path and type set in the older-platform base64 branch can
        // be passed to the media scan at the end.
        final String[] paths = new String[1];
        final String[] mimeTypes = new String[1];
        ++saveIndex;
        if (saveIndex == imageUrls.size()) {//已经存到相册,toast
            dismissProgressDialog();
            cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(RecommendActivity.this,
                    getString(R.string.toast_save_success, Environment.DIRECTORY_PICTURES));
            return;
        }
        String url = imageUrls.get(saveIndex);
        //第一张为base64编码的图片，保存后继续保存下一张
        if (saveIndex == 0) {
            // Only data URLs with these three prefixes are written; anything else, including ""
            // when no poster arrived, skips straight to the next index.
            if (!TextUtils.isEmpty(url) && (url.startsWith("data:image/png;base64,")
                    || url.startsWith("data:image/*;base64,") || url.startsWith("data:image/jpg;base64,"))) {
                // Everything after the first comma is the base64 payload of the data URL.
                String base = url.split(",")[1];
                final String albumName = ImagePreview.getInstance().getFolderName();
                // Name is the current time in milliseconds plus .jpg, and the entry is stored as
                // image/jpeg whatever the data URL prefix says.
                final String time = System.currentTimeMillis() + "" + ".jpg";
                String filename = time;
                OutputStream fos = null;
                // From Android Q the image goes through MediaStore into Pictures/<album>; older
                // versions write a file under the external storage root instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                    contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, filename);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName + "/");

                    // insert may return null; then no stream is opened and nothing is written, but
                    // the run still moves on to the next index.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        try {
                            byte[] b = android.util.Base64.decode(base, android.util.Base64.DEFAULT);
                            for (int i = 0; i < b.length; ++i) {
                                if (b[i] < 0) {
                                    b[i] += 256;
                                }
                            }

                            if (imageUri != null) {
                                fos = resolver.openOutputStream(imageUri);
                            }
                            if (fos != null) {
                                fos.write(b);
                                fos.flush();
                            }
                            saveImages();
                        } catch (IOException e) {
                            e.printStackTrace();
                            cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(RecommendActivity.this, getString(R.string.toast_save_failed));
                            dismissProgressDialog();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(RecommendActivity.this, getString(R.string.toast_save_failed));
                        dismissProgressDialog();
                    }
                } else {
                    // Older platforms write straight to <external storage>/<album>/<name>.
                    String dirPath = Environment.getExternalStorageDirectory() + "/" + albumName + "/";
                    // Any file of that name is removed and recreated before writing.
                    cc.shinichi.library.tool.file.FileUtil.createFileByDeleteOldFile(dirPath + filename);
                    try {
                        try {
                            byte[] b = android.util.Base64.decode(base, android.util.Base64.DEFAULT);
                            for (int i = 0; i < b.length; ++i) {
                                if (b[i] < 0) {
                                    b[i] += 256;
                                }
                            }
                            // The path and type are kept only on this branch, which is the only
                            // place the media scan below takes effect.
                            fos = new FileOutputStream(dirPath + filename);
                            paths[0] = dirPath + filename;
                            mimeTypes[0] = "image/jpeg";
                            if (fos != null) {
                                fos.write(b);
                                fos.flush();
                            }
                            saveImages();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Logger.log("保存失败");
                            dismissProgressDialog();
                            cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(RecommendActivity.this, getString(R.string.toast_save_failed));
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.log("保存失败");
                        cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(RecommendActivity.this, getString(R.string.toast_save_failed));
                        dismissProgressDialog();
                    }
                }
            } else {//第一张不是base64图片时跳过
                saveImages();
            }
        } else {
            //其余图片按url下载保存
            saveImageToGallery(this, url, new SaveCallback() {
                @Override
                public void onSaveSuccess() {
                    saveImages();
                }

                @Override
                public void onSaveFailure() {
                    dismissProgressDialog();
                    Logger.log("保存失败");
                }
            });
        }


        // Asks the media scanner to index the file written on older platforms so it shows in the
        // gallery; the completion callback does nothing.
        if (paths[0] != null) {
            MediaScannerConnection.scanFile(RecommendActivity.this, paths, mimeTypes,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Both back and preview clear the URL list and close the page; the flag only adds the back log
     * line.
     */
    private void exitPage(boolean isBack) {
        clearImageUrls();
        if (isBack) {
            Logger.log("推荐页，回退");
        }
        finish();
    }

    /**
     * Null check guards the list before clearing; the list itself stays in place and is refilled
     * by loadPosterImages.
     */
    private void clearImageUrls() {
        if (imageUrls != null) {
            imageUrls.clear();
        }
    }

    /**
     * Downloads the URL to a cached file through Glide, then copies it into the gallery, reporting
     * the outcome through callback when it is not null.
     */
    private void saveImageToGallery(final Context context, String url, final SaveCallback callback) {
        Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(new cc.shinichi.library.glide.FileTarget() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Reports failure first and then shows the failure toast; this toast is
                        // the only message the user sees for a failed download, since saveImages'
                        // failure handler only dismisses the dialog and logs.
                        super.onLoadFailed(errorDrawable);

                        if (callback != null) {
                            callback.onSaveFailure();
                        }
                        cc.shinichi.library.tool.ui.ToastUtil.getInstance()._short(context, context.getString(R.string.toast_save_failed));

                    }

                    @Override
                    public void onResourceReady(final File resource, final Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);

                        final String albumName = ImagePreview.getInstance().getFolderName();
                        String time = System.currentTimeMillis() + "";

                        // The extension comes from the downloaded file's detected image type and
                        // is reused for the MIME type, for example png giving image/png.
                        String suffix = cc.shinichi.library.tool.image.ImageUtil.getImageTypeWithMime(resource.getAbsolutePath());
                        String filename = time + "." + suffix;
                        // From Android Q the file is copied into a new MediaStore entry; older
                        // versions copy it into the album folder on external storage.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            ContentResolver resolver = context.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                            contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, filename);
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + suffix);
                            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + albumName + "/");
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            OutputStream fos = null;
                            BufferedInputStream fis = null;
                            try {
                                fis = new BufferedInputStream(new FileInputStream(resource.getAbsolutePath()));
                                if (imageUri != null) {
                                    fos = resolver.openOutputStream(imageUri);
                                }
                                if (fos != null) {
                                    // Copies the cached file through a 4 KB buffer until read
                                    // returns -1.
                                    byte[] buffer = new byte[1024 * 4];
                                    int len;
                                    while ((len = fis.read(buffer)) != -1) {
                                        fos.write(buffer, 0, len);
                                    }
                                    fos.flush();
                                }
                                // Success is reported even when no MediaStore entry or stream was
                                // obtained, in which case no bytes were copied.
                                if (callback != null) {
                                    callback.onSaveSuccess();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onSaveFailure();
                                }
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (fis != null) {
                                    try {
                                        fis.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Same album folder layout as the base64 branch of saveImages, under
                            // the external storage root.
                            String dirPath = Environment.getExternalStorageDirectory() + "/" + albumName + "/";
                            cc.shinichi.library.tool.file.FileUtil.createFileByDeleteOldFile(dirPath + filename);
                            // copyFile's boolean result decides which callback fires; only a
                            // successful copy is handed to SingleMediaScanner for indexing.
                            boolean result = cc.shinichi.library.tool.file.FileUtil.copyFile(resource, dirPath, filename);
                            if (result) {
                                if (callback != null) {
                                    callback.onSaveSuccess();
                                }
                                new cc.shinichi.library.tool.file.SingleMediaScanner(context, dirPath + filename,
                                        new cc.shinichi.library.tool.file.SingleMediaScanner.ScanListener() {
                                            @Override
                                            public void onScanFinish() {
                                            }
                                        });
                            } else {
                                if (callback != null) {
                                    callback.onSaveFailure();
                                }
                            }
                        }
                    }
                });
    }
}
