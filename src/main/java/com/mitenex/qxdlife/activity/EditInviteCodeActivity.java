/*
 * Shows an invite code handed in as route parameters and lets the user submit it. afterViews
 * injects code, name and cityCode, binds the app bar and the code label by hand, and creates the
 * MerchantApi client. The post button then sends all three values through completeInfo and closes
 * the screen on success, while the change button only closes it. Of the photo callbacks inherited
 * from TakePhotoActivity, only takeFail does anything.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AppBar;
import com.mitenex.qxdlife.api.MerchantApi;
import com.daldario.R;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

@Route(path = "/app/editinvitecode")
public class EditInviteCodeActivity  extends TakePhotoActivity  {

    String code;
    String name;
    String cityCode;
    private MerchantApi api;
    private AppCompatTextView inviteCodeView;

    @Override
    protected int getLayoutId() {
        return com.juao.qxdpro.R.layout.act_invitecode;
    }



    @Override
    protected void afterViews() {
        // Injection comes first because both the label and the later request read the injected
        // fields.
        ARouter.getInstance().inject(this);

        AppBar mAppBar = findViewById(R.id.mAppBar);
        setAppBar(mAppBar);
        inviteCodeView = findViewById(com.juao.qxdpro.R.id.tv_invitecode);
        inviteCodeView.setText(code);
        // api must be set here before any post click, since submitInviteCode dereferences it.
        api= RetrofitClient.getInstance().create2(MerchantApi.class);

        findViewById(com.juao.qxdpro.R.id.tv_change).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  finish();
              }
          });
        findViewById(com.juao.qxdpro.R.id.tv_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ScreenUtils counts as rapid are dropped before any request is made.
                if (ScreenUtils.isRapidClick()) {
                    return;
                }
                submitInviteCode();
            }
        });
    }
    /**
     * Sends the injected values, not anything edited on screen, keyed as cityCode, inviteCode and
     * realName. The progress dialog is dismissed in both the result and the error branch. A result
     * code of 0 closes the activity and then posts a string event on the default EventBus; any
     * other code shows the server's message.
     */
    private void submitInviteCode() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        map.put("inviteCode", code);
        map.put("realName",name);

        // observeOn moves result delivery to the main thread, so the dialog, toast and finish
        // calls run on the UI thread.
        this.api.completeInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    if (result.code == 0) {
                              finish();
                              EventBus.getDefault().post(getString(com.juao.qxdpro.R.string.updateSucess));
                    }else {
                        ToastUtils.showToast(result.msg);
                    }



                }, e -> {
                    dismissProgressDialog();

                    ToastUtils.showToast("网络异常");
                });
    }

    @Override
    public void takeSuccess(TResult result) {


    }

    /**
     * A failed photo take shows its message as a toast; success and cancel do nothing.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(msg);

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
