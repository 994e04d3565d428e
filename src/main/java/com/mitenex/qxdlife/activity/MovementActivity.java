/*
 * Shows a full-screen window holding one square image whose URL comes from the launching intent.
 * Tapping the image opens the intent's link and closes the window, while tapping the quit icon
 * only closes it. onCreate sizes the window, then calls initViews before loadIntentData, because
 * the image view that loadIntentData loads into is looked up in initViews.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ScreenUtils;
import com.daldario.R;

public class MovementActivity extends AppCompatActivity {
    private AppCompatImageView imageView;
    private String iconUrl;
    private String linkUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //窗口铺满屏幕并居中
        Window dialogWindow = getWindow();
        // Set before super.onCreate and the layout, this stretches the window to the screen in
        // both directions and centres its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_unbindcar);
        initViews();
        loadIntentData();
    }

    private void loadIntentData(){
        Intent intent = getIntent();
        if(intent!=null&&intent.getExtras()!=null){
            Bundle bundle = intent.getExtras();
            // Each extra is read only when its key is present; a missing key leaves the field
            // null.
            if(bundle.containsKey("iconUrl")){
                iconUrl = bundle.getString("iconUrl");
            }
            if(bundle.containsKey("linkUrl")){
                linkUrl = bundle.getString("linkUrl");
            }
        }
        // Runs after initViews, so imageView is already found and sized.
        ImageLoader.loadActivityImage(this,iconUrl,imageView);
    }

    private void initViews(){
        imageView = findViewById(R.id.mImageView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        // The side is three fifths of the screen width, with integer division first: a 1080 px
        // screen gives 1080/5 = 216, times 3 = 648 px, and 1083 px also gives 648 because the
        // remainder is dropped.
        layoutParams.height = ScreenUtils.getScreenWidth(this)/5*3;
        layoutParams.width = ScreenUtils.getScreenWidth(this)/5*3;
        imageView.setLayoutParams(layoutParams);
        AppCompatImageView iv_quit = findViewById(R.id.iv_quit);
        iv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // linkUrl is whatever loadIntentData stored, or null when the intent had no
                // "linkUrl" extra.
                NavigationHelper.openUriString(linkUrl);
                finish();
            }
        });

    }
}
