// Stand-in for the image preview library's entry point (cc.shinichi.library.ImagePreview), which no
// registry serves: start() shows the pictures full screen in a pager at the given index, with the
// position and, unless turned off, a button that saves the picture shown (DownloadPictureUtil);
// a tap on a picture closes the preview.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> imageList = new ArrayList<>();
    private int index;
    private boolean showDownButton = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        imageList.clear();
        if (images != null) {
            imageList.addAll(images);
        }
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    /** The folder under the device's pictures that saved pictures go to: the app's name. */
    public String getFolderName() {
        return context == null ? "ImagePreview"
                : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public Dialog start() {
        if (context == null || imageList.isEmpty()) {
            return null;
        }
        final Context ctx = context;
        final List<String> images = new ArrayList<>(imageList);
        // Each start uses the settings given for it; the next preview starts from the defaults.
        final boolean showDown = showDownButton;
        final int first = index;
        showDownButton = true;
        index = 0;
        // The preview is a full-screen Dialog built here and returned to the caller, whereas the
        // library's start() opens its own preview Activity and returns nothing.
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(ctx);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(ctx);
        final TextView position = new TextView(ctx);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView image = new ImageView(ctx);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                Glide.with(ctx).load(images.get(i)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position.setText((i + 1) + "/" + images.size());
            }
        });
        int start = Math.max(0, Math.min(first, images.size() - 1));
        pager.setCurrentItem(start, false);
        position.setText((start + 1) + "/" + images.size());
        root.addView(pager);
        float density = ctx.getResources().getDisplayMetrics().density;
        int margin = Math.round(16 * density);
        position.setTextColor(Color.WHITE);
        position.setTextSize(16);
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top.topMargin = margin;
        root.addView(position, top);
        if (showDown) {
            TextView save = new TextView(ctx);
            save.setText("Save");
            save.setTextColor(Color.WHITE);
            save.setTextSize(15);
            save.setPadding(margin, margin / 2, margin, margin / 2);
            save.setBackgroundColor(0x66FFFFFF);
            save.setOnClickListener(v -> DownloadPictureUtil.downloadPicture(ctx, images.get(pager.getCurrentItem())));
            FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            bottom.setMargins(margin, margin, margin, margin);
            root.addView(save, bottom);
        }
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
