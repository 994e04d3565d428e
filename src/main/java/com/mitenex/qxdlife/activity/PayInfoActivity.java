/*
 * Lets the user edit a real name and an account, prefilled from route extras, and submit them to
 * the server. afterViews binds the app bar, injects the extras, fills the two inputs, creates the
 * UserApi client and wires the confirm button. submitAccountInfo checks that both inputs have
 * text, shows a progress dialog and sends the pair through withdrawAccount. On code 0 it posts
 * "changeTXAccount" on EventBus and finishes; otherwise it shows the server's or the error's
 * message. Of the photo callbacks inherited from TakePhotoActivity, only a failure does anything,
 * and it shows a toast.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.materialedittext.MaterialEditText;
import com.mitenex.qxdlife.api.UserApi;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

@Route(path = "/app/payInfo", extras = 1)
public class PayInfoActivity extends TakePhotoActivity {


    @BindView(R.id.mAppBar)
    AppBar mAppBar;
    @BindView(R.id.tv_nick_name)
    MaterialEditText tv_nick_name;
    @BindView(R.id.tv_account)
    MaterialEditText tv_account;
    @BindView(R.id.confirm)
    AppCompatTextView confirm;
    private final View.OnClickListener emptyClickListener = v -> {
    };
    private UserApi accountApi;
    /**
     * Filled by ARouter inject from the Intent extras of the same names; null when the extra is
     * absent.
     */
    String account;
    String name;


    @Override
    protected void afterViews() {
        setAppBar(mAppBar);
        // Injection must run before the emptiness checks below; otherwise account and name are
        // still null and both inputs stay blank.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(name)) {
            tv_nick_name.setText(name);
        }
        if (!TextUtils.isEmpty(account)) {
            tv_account.setText(account);
        }
        // accountApi is only created here, so submitAccountInfo depends on afterViews having run
        // first.
        accountApi = RetrofitClient.getInstance().create(UserApi.class);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored when ScreenUtils.isRapidClick reports true, which limits
                // duplicate submissions.
                if (ScreenUtils.isRapidClick() ){
                    return;
                }
                submitAccountInfo();
            }
        });
    }

    private void submitAccountInfo() {
        // The name is checked before the account, and the first empty one shows a toast and stops
        // the submit. TextUtils.isEmpty only checks length, so text made only of spaces passes.
        if (TextUtils.isEmpty(tv_nick_name.getText().toString())) {
            ToastUtils.showToast("请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(tv_account.getText().toString())) {
            ToastUtils.showToast("请填写账号姓名");
            return;
        }
        // The server keys are "realName" and "account". The values are read again from the inputs,
        // so edits made after prefilling are what gets sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("realName", tv_nick_name.getText().toString());
        map.put("account", tv_account.getText().toString());
        showProgressDialog();
        // Results are observed on the main thread so the dialog, toasts and finish can touch the
        // UI.
        accountApi
                .withdrawAccount(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog is dismissed in both the result and the error handler, so it
                    // closes however the request ends.
                    dismissProgressDialog();
                    // Only code 0 counts as success; any other code shows result.msg as a toast.
                    if (result.code == 0) {
                        ToastUtils.showToast("修改成功");
                        // Posted before finish so any subscriber to String events can react to
                        // "changeTXAccount" as this screen closes.
                        EventBus.getDefault().post("changeTXAccount");
                        finish();
                    } else {
                        ToastUtils.showToast(result.msg);
                    }
                }, e -> {
                    dismissProgressDialog();
                    ToastUtils.showToast(ErrorMessages.getErrorMessage(e));
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    /**
     * The message from a failed take is shown as a toast; takeSuccess and takeCancel do nothing.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void takeCancel() {

    }
}
