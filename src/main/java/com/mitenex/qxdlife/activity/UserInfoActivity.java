/*
 * Edits the signed-in user's profile: avatar, nickname, real name and city, along with gender and
 * birthday pickers. afterViews fills the fields from the current user, starts loading regions and
 * adds a save button to the app bar. A new avatar goes through takeSuccess: it is shown locally,
 * uploaded, and the returned path is stored on currentUser. Saving sends a parameter map built
 * from currentUser and the fields. On success, the stored user is updated, an event is posted on
 * EventBus and the screen closes.
 */
package com.mitenex.qxdlife.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;
import com.mitenex.common.net.FileUploader;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.DateUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.RegexUtils;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.materialedittext.MaterialEditText;
import com.mitenex.login.model.ProvinceBean;
import com.mitenex.login.widget.BottomCityDialog;
import com.mitenex.qxdlife.api.UserApi;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TResult;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/userInfo",extras = 1)
public class UserInfoActivity extends TakePhotoActivity {
    @BindView(R.id.mAppBar)
    AppBar mAppBar;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_nick_name)
    MaterialEditText tvNickName;
    @BindView(R.id.tv_real_name)
    MaterialEditText tv_real_name;
    @BindView(R.id.tv_user_mobile)
    AppCompatTextView tvUserMobile;
    @BindView(R.id.tv_user_gender)
    AppCompatTextView tvUserGender;
    @BindView(R.id.tv_user_birthday)
    AppCompatTextView tvUserBirthday;
    @BindView(R.id.tv_user_area)
    AppCompatTextView tvUserArea;

    /**
     * Null until loadCityList succeeds; the city row checks it with ListUtil.isEmpty before
     * opening the picker.
     */
    private List<ProvinceBean> cityList;
    private DatePickerDialog birthdayDialog;
    private BottomCityDialog cityDialog;
    /**
     * Set when the avatar, gender or screen state changes, and cleared after a successful save.
     */
    private boolean infoChanged;
    private UserApi userApi;
    /**
     * Holds the user read in afterViews. takeSuccess writes the uploaded avatar path here, and
     * saveClickListener reads it back.
     */
    private User currentUser;
    /**
     * Found by the same id as tvUserArea, so both fields refer to one view.
     */
    private AppCompatTextView areaText;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_info;
    }

    @Override
    protected void afterViews() {
        setAppBar(mAppBar);
        // userApi must exist before loadCityList runs below.
        userApi = RetrofitClient.getInstance().create2(UserApi.class);
        infoChanged = true;
        resetAppBarStyle();

        areaText = findViewById(R.id.tv_user_area);

        loadCityList();

        currentUser = BaseApplication.getCurrentUser();
        // A head image value that is already a full URL is used as is. Otherwise it is treated as
        // a path under CommonConfig.ossBucketUrl; for example, "a/1.png" becomes ossBucketUrl +
        // "a/1.png".
        ImageLoader.loadImageWithError(this,
                RegexUtils.isUrl(currentUser.getHeadImg()) ? currentUser.getHeadImg() : CommonConfig.ossBucketUrl + currentUser.getHeadImg(),
                R.mipmap.ic_default_headicon, ivUserIcon);
        tvNickName.setText(currentUser.getNickName());
        // Puts the cursor at the end of the name. The empty catch covers a null name, whose
        // length() would throw.
        try {
            tvNickName.setSelection(currentUser.getNickName().length());
        } catch (Exception e) {
        }


        tv_real_name.setText(currentUser.getRealName());
        try {
            tv_real_name.setSelection(currentUser.getRealName().length());
        } catch (Exception e) {
        }

        areaText.setText(currentUser.getCity());

        findViewById(R.id.iv_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvNickName.setText("");
            }
        });

        findViewById(R.id.iv_delete_all_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_real_name.setText("");
            }
        });

        findViewById(R.id.rl_btn_live_city).setOnClickListener(v -> {

            // Ignores taps that come too quickly after the previous one, so the picker is not
            // opened twice.
            if (ScreenUtils.isRapidClick()) {
                return;
            }

            // With no regions loaded yet, the tap only starts a reload; the user taps again once
            // the data arrives.
            if (ListUtil.isEmpty(cityList)) {
                loadCityList();
                return;
            }

            if (cityDialog == null) {
                cityDialog = new BottomCityDialog().build(UserInfoActivity.this);
            }
            cityDialog.setProvinceItems(cityList)
                    .setTitle("")
                    .setCancelable(false)
                    .setItemListener((dialog, provinceIndex, cityIndex) -> {
                        // 填充城市
                        areaText.setText(cityList.get(provinceIndex).data.get(cityIndex).sname);
                        // The picked code is stored as the tag, which the save listener sends as
                        // cityCode. Until a city is picked on this screen, the tag stays unset.
                        areaText.setTag(cityList.get(provinceIndex).data.get(cityIndex).code);

                        cityDialog.dismiss();
                    }).show();

        });

        // Adds the save button, whose click runs saveClickListener. That field is initialised when
        // the object is constructed, so it already exists at this point.
        mAppBar.addRightText(getString(com.daldario.R.string.save), ContextCompat.getColor(this, com.daldario.R.color.third_gray), saveClickListener);
    }

    /**
     * 保存按钮的监听
     */
    private final View.OnClickListener saveClickListener = v -> {
        // The progress dialog is dismissed in both the success and error branches of the request
        // below.
        showProgressDialog();
        User user = BaseApplication.getCurrentUser();
        Map<String, String> params = new HashMap<>();
        // Sends the avatar path from currentUser, which already holds the uploaded path if a new
        // photo was taken.
        params.put("headImg", currentUser.getHeadImg());
        params.put("cityCode", (String) areaText.getTag());
        params.put("city", (String) areaText.getText() == null ? "" : areaText.getText().toString());
        params.put("nickName", tvNickName.getText().toString());
        params.put("realName", tv_real_name.getText() == null ? "" : tv_real_name.getText().toString());

        if (params.size() == 0) {
            ToastUtils.showToast("");
            finish();
            return;
        }

        // doOnNext runs before observeOn, so the local user is updated and persisted before the
        // main-thread callback. onErrorResumeNext replaces a failed request with a new default
        // Result, and that Result then reaches the success branch, where its code is checked.
        addDisposable(userApi
                .updateUser(params)
                .doOnNext(result -> {
                    // Only the nickname, head image and city are copied into the stored user; the
                    // real name is sent to the server but not copied here.
                    if (result.code == 0 && BaseApplication.getCurrentUser() != null) {
                        user.setNickName(tvNickName.getText().toString());
                        user.setHeadImg(currentUser.getHeadImg());
                        user.setCity(areaText.getText() == null ? "" : areaText.getText().toString());

                        User.saveUser(getApplicationContext(), user);
                    }

                })
                .onErrorResumeNext(io.reactivex.Observable.just(new Result<>()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    if (result.code == 0) {
                        // Posts the "login_success" string on the default EventBus, so any
                        // subscribers to that event can react to the saved profile.
                        EventBus.getDefault().post("login_success");
                        ToastUtils.showToast("");
                        infoChanged = false;
                        finish();

                    } else {
                        ToastUtils.showToast(result.msg);
                    }
                }, e -> {
                    dismissProgressDialog();
                    ToastUtils.showToast("");
                    Logger.e(e, e.getMessage());
                }));
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void resetAppBarStyle() {
        // Keeps the right-hand text and only changes its color to the accent color.
        mAppBar.updateRightText(null, ContextCompat.getColor(this, com.daldario.R.color.colorAccent));
    }

    private void loadCityList() {
        // Replaces cityList only when code is 0 and data is non-null; a network error shows a
        // retry toast.
        userApi.loadProvinceRegions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0 && result.data != null) {
                        cityList = result.data;
                    }
                }, e -> {
                    ToastUtils.showToast("加载地区失败，请重试");
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        // Shows the local original at once so the avatar updates before the upload finishes.
        ImageLoader.loadActivityImage(this, result.tImage.getOriginalPath(), ivUserIcon);

        // Uploads the compressed copy of the photo. Only a successful result changes currentUser,
        // so a failed upload keeps the old avatar for saving.
        addDisposable(FileUploader.upload("2", result.tImage.getCompressPath())
                .subscribe(result1 -> {
                    if (result1.code == 0 && result1.data != null) {
                        // The returned path is stored on currentUser and shown using the same URL
                        // rule as in afterViews.
                        currentUser.setHeadImg(result1.data);
                        ImageLoader.loadImageWithError(this,
                                RegexUtils.isUrl(currentUser.getHeadImg()) ? currentUser.getHeadImg() : CommonConfig.ossBucketUrl + currentUser.getHeadImg(),
                                R.mipmap.ic_default_headicon, ivUserIcon);
                        infoChanged = true;
                        resetAppBarStyle();
                    } else {
                        ToastUtils.showToast(result1.msg);
                    }
                }, e -> {
                    ToastUtils.showToast("图片上传失败");
                    Logger.e(e, e.getMessage());
                }));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onResume() {
        AnalyticsTracker.onPageStart(this, getString(R.string.burying_point_userinfo));
        super.onResume();
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.onPageEnd(this, getString(R.string.burying_point_userinfo));
        super.onPause();
    }

    @OnClick
    void onClickListener(View view) {

        // Drops taps that come too fast after the last one. The next check stops every action when
        // no user is loaded.
        if (ScreenUtils.isRapidClick()) {
            return;
        }

        if (currentUser == null) {
            ToastUtils.showToast("");
            return;
        }
        switch (view.getId()) {
            case R.id.rl_btn_head_pic:
                // Opens the photo source chooser; the picked photo comes back through takeSuccess.
                showChoseDialog(1, true);
                break;

            case R.id.rl_btn_nike_name:
                break;

            case R.id.rl_btn_gender:
                new AlertDialog.Builder(this)
                        .setItems(new String[]{"", ""}, (dialog, which) -> {
                            // Choosing an item sets the gender text, marks the info as changed and
                            // updates the save button's color.
                            tvUserGender.setText(which == 0 ? "" : "");
                            infoChanged = true;
                            resetAppBarStyle();
                        })
                        .show();
                break;

            case R.id.rl_btn_birthday:
                // The date dialog is created once, starting on today's date, and reused on later
                // taps.
                if (birthdayDialog == null) {
                    Calendar today = Calendar.getInstance();
                    birthdayDialog = new DatePickerDialog(this, null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                    DatePicker datePicker = birthdayDialog.getDatePicker();
                    datePicker.setCalendarViewShown(true);
                    datePicker.setMinDate(DateUtil.parseDate("").getTime());
                    // Dates after the current moment cannot be picked.
                    datePicker.setMaxDate(System.currentTimeMillis());
                }
                birthdayDialog.show();
                break;
        }
    }


}
