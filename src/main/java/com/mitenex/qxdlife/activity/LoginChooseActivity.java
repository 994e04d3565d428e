/*
 * Shows the screen before login, where the user must tick the agreement checkbox to continue to
 * the login page and can open the service agreement or the privacy policy in a dialog. The window
 * is made translucent before super.onCreate. initViews then inflates the layout, wires all three
 * tappable views to onClick and colours the bracketed agreement titles. Each agreement tap builds
 * a fresh dialog and stores it in agreementDialog.
 */
package com.mitenex.qxdlife.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AgreementDialog;

@Route(path = "/app/loginchoose")
public class LoginChooseActivity extends AppCompatActivity implements View.OnClickListener{
    private AppCompatCheckBox agreementCheck;
    private AgreementDialog agreementDialog;
    private boolean agreementChecked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Clearing the window background drops the default drawable drawn behind the layout.
        getWindow().setBackgroundDrawable(null);

        // 隐藏状态栏
        setStatusBarTransparent();

        // The translucent flags and system UI visibility are applied before super.onCreate and
        // before the content view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }

        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        setContentView(R.layout.act_login_choose);
        AppCompatTextView tvLogin = findViewById(R.id.tv_login_choose);
        tvLogin.setOnClickListener(this);
        agreementCheck = findViewById(R.id.cb_agreement);
        TextView tvXIeYi = findViewById(R.id.tv_xieyi);
        TextView tvYinSi = findViewById(R.id.tv_yinsi);
        tvXIeYi.setOnClickListener(this);
        tvYinSi.setOnClickListener(this);

        String content1 = "登录即表明同意并接受《悦易购服务协议》";
        SpannableString spannable1 = new SpannableString(content1);
        // Index 10 is the opening 《 in content1, so the colour runs from the bracketed title to
        // the last character, while the first ten characters keep the default colour.
        spannable1.setSpan(new ForegroundColorSpan(getResources().getColor(com.daldario.R.color.color_963DFE)),
                10, content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvXIeYi.setText(spannable1);

        String content2 = "和《隐私协议》";
        SpannableString spannable2 = new SpannableString(content2);
        // In content2 only the leading 和 at index 0 stays uncoloured, and the span from index 1
        // covers the bracketed title.
        spannable2.setSpan(new ForegroundColorSpan(getResources().getColor(com.daldario.R.color.color_963DFE)),
                1, content2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvYinSi.setText(spannable2);
    }

    private void setStatusBarTransparent() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login_choose:
                // Finishing after opening the login page drops this screen, so back does not
                // return here; an unticked box shows a toast and the screen stays open.
                if(agreementCheck.isChecked()){
                    NavigationHelper.openLoginPage();
                    finish();
                }else {
                    ToastUtils.showToast("请勾选\"已阅读并接受《用户协议》\"");
                    return;
                }
                break;
            case R.id.tv_xieyi:
                // A new dialog is built on every tap and replaces the previous reference, and
                // setUrl gets null and false after the page is loaded.
                agreementDialog = new AgreementDialog(this)
                        .setAgreementText("悦易购服务协议")
                        .loadUrl("https://api-dev.app.example/agreement/fwxy.html")
                        .setUrl(null, false);
                agreementDialog.show();
                break;
            case R.id.tv_yinsi:
                // Follows the same flow as the service agreement, with the privacy-policy title
                // and page.
                agreementDialog = new AgreementDialog(this)
                        .setAgreementText("悦易购隐私政策")
                        .loadUrl("https://api-dev.app.example/agreement/ysxy.html")
                        .setUrl(null, false);
                agreementDialog.show();
                break;
        }
    }
}
