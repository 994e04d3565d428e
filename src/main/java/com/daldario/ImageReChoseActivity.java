/*
 * Shows one image full screen with back, delete, re-pick and confirm buttons, and reports the
 * outcome to the caller through the activity result. The starting image comes from the IMAGE_URL
 * extra. A re-pick goes through the inherited showChoseDialog, and a successful pick arrives in
 * takeSuccess, which stores it in tResult and redisplays it. Confirm returns that stored image,
 * while delete returns a separate result code.
 */
package com.daldario;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.widget.TouchImageView;
import com.daldario.model.TResult;

public class ImageReChoseActivity extends TakePhotoActivity implements View.OnClickListener {

    public static final String IMAGE_URL="image_url";
    public static final String IMAGE_OBJECT="image_object";
    public static final int REQUEST_CHOSE_IMAGE=0x0009;

    private TouchImageView mTouchImageView;
    private TResult tResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are added before super.onCreate, so they are already set when the base
        // class runs its own setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_image_rechose;
    }

    @Override
    protected void afterViews() {
        // With translucent bars the bottom bar is lifted by the navigation bar height; on older
        // versions the top bar's margin is set to 0 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final RelativeLayout layout=findViewById(R.id.layout_image_bottom_bar);
            ((RelativeLayout.LayoutParams)layout.getLayoutParams()).bottomMargin= ScreenUtils.getNavigationBarHeight(this);
        }else {
            View rlTop=findViewById(R.id.layout_image_top_bar);
            ((RelativeLayout.LayoutParams)rlTop.getLayoutParams()).topMargin=0;
        }
        mTouchImageView=findViewById(R.id.mTouchImageView);
        ImageLoader.loadImageWithError(this,getIntent().getStringExtra(IMAGE_URL),R.mipmap.empty_img,mTouchImageView);
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        findViewById(R.id.iv_btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_image_rechose).setOnClickListener(this);
        findViewById(R.id.btn_image_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that come in rapid succession are dropped before any action runs.
        if (ScreenUtils.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_btn_back) {
            finish();
        } else if (id == R.id.iv_btn_delete) {
            new AlertDialog.Builder(this)
                    .setMessage("删除这张照片？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // -2 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so the
                            // caller can tell a delete apart.
                            setResult(-2);
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else if (id == R.id.btn_image_rechose) {
            showChoseDialog(1,true);
        } else if (id == R.id.btn_image_confirm) {
            // Without a new pick no result is set, so the caller gets the default RESULT_CANCELED.
            // With one, the launching intent itself is sent back, still holding IMAGE_URL, plus
            // the first picked image under IMAGE_OBJECT.
            if (tResult!=null){
                setResult(Activity.RESULT_OK,getIntent().putExtra(ImageReChoseActivity.IMAGE_OBJECT,tResult.imageList.get(0)));
            }
            finish();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        tResult=result;
        // Only the first image of the result is used, shown here by its compressed path and
        // returned on confirm.
        ImageLoader.loadImage(this,tResult.imageList.get(0).getCompressPath(),mTouchImageView);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
        //取消选择不变化
    }
}
