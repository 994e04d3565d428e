/*
 * Runs a merchant join-application form: on start it creates the merchant API client, starts
 * loading the region list and the industry list, and wires the form's rows and submit button. The
 * city and industry rows open bottom pickers fed by those lists. Each picker writes the chosen
 * name into its text view and the chosen code into the same view's tag. On submit, checkAndSubmit
 * validates the fields in order. Only when all checks pass does submitJoinRequest send the names,
 * codes and entered text as one parameter map. On success it shows a dialog whose button closes
 * the screen.
 */
package com.mitenex.qxdlife.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.dialog.MessageDialog;
import com.mitenex.common.widget.materialedittext.MaterialEditText;
import com.mitenex.login.model.ProvinceBean;
import com.mitenex.login.model.TAGBean;
import com.mitenex.login.widget.BottomChooseDialog;
import com.mitenex.login.widget.BottomCityDialog;
import com.mitenex.qxdlife.api.MerchantApi;
import com.daldario.R;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/shopjoinus")
public class ShopJoinUsActivity extends TakePhotoActivity {

    private MessageDialog successDialog;
    private MerchantApi shopApi;
    private MaterialEditText etUserName;
    private MaterialEditText etMobile;
    private MaterialEditText etShopName;
    private AppCompatTextView tvUserCity;
    private AppCompatTextView tvIndustry;
    private MaterialEditText etShopNum;
    /**
     * Replaced as a whole by loadIndustryList, never edited in place, so the dialog always
     * receives the latest loaded list.
     */
    private List<TAGBean> industryList = new ArrayList<>();
    private BottomChooseDialog industryDialog;
    /**
     * Index of the currently checked industry; starts at 0 and is used to clear the old check flag
     * before setting the new one.
     */
    private int selectedIndustryIndex;
    private BottomCityDialog cityDialog;
    private List<ProvinceBean> cityList = new ArrayList<>();

    @Override
    protected void afterViews() {
        setAppBar((AppBar) findViewById(R.id.mAppBar));
        // The API client must exist before loadIndustryList and loadCityList below, which call it
        // straight away.
        shopApi = RetrofitClient.getInstance().create2(MerchantApi.class);

        tvIndustry = findViewById(com.juao.qxdpro.R.id.tv_user_profession);
        tvUserCity = findViewById(com.juao.qxdpro.R.id.tv_user_city);

        etUserName = findViewById(com.juao.qxdpro.R.id.tv_user_name);
        etMobile = findViewById(com.juao.qxdpro.R.id.tv_user_mobile);
        etShopName = findViewById(com.juao.qxdpro.R.id.tv_shop_name);
        etShopNum = findViewById(com.juao.qxdpro.R.id.tv_shop_num);

        findViewById(com.juao.qxdpro.R.id.tv_post_message).setOnClickListener(v -> {
            checkAndSubmit();
        });

        // Both lists are requested up front so the pickers usually have data by the time the user
        // taps a row.
        loadIndustryList();
        loadCityList();
        findViewById(com.juao.qxdpro.R.id.rl_btn_city).setOnClickListener(v -> {
            // When the list is still empty, a tap only starts another load and opens nothing, so
            // the user has to tap again once it arrives.
            if (ListUtil.isEmpty(cityList)) {
                loadCityList();
                return;
            }

            // The dialog is built once and reused; each open passes in the current list again.
            if (cityDialog == null) {
                cityDialog = new BottomCityDialog().build(ShopJoinUsActivity.this);
            }
            cityDialog.setProvinceItems(cityList)
                    .setTitle("")
                    .setCancelable(false)
                    .setItemListener((dialog, provinceIndex, cityIndex) -> {
                        // 填充城市
                        tvUserCity.setText(cityList.get(provinceIndex).data.get(cityIndex).sname);
                        // The region code is kept in the tag so submitJoinRequest can send it as
                        // cityCode next to the displayed name.
                        tvUserCity.setTag(cityList.get(provinceIndex).data.get(cityIndex).code);

                        cityDialog.dismiss();
                    }).show();
        });

        findViewById(com.juao.qxdpro.R.id.rl_hangye).setOnClickListener(v -> {

            if (ListUtil.isEmpty(industryList)) {
                loadIndustryList();
                return;
            }

            if (industryDialog == null) {
                industryDialog = new BottomChooseDialog().createDialog(ShopJoinUsActivity.this);
            }
            industryDialog.setItems(industryList)
                    .setTitle("")
                    .setCancelable(false)
                    .setItemSelectListener((dialog, which) -> {
                        // Moves the check flag from the previous item to the chosen one. For
                        // example, picking item 2 and then item 4 clears item 2, marks item 4 and
                        // stores index 4.
                        industryList.get(selectedIndustryIndex).check = false;
                        industryList.get(which).check = true;
                        selectedIndustryIndex = which;

                        tvIndustry.setText(industryList.get(which).name);
                        // The industry id is kept in the tag so submitJoinRequest can send it as
                        // industryCode.
                        tvIndustry.setTag(industryList.get(which).id);

                        industryDialog.dismiss();
                    }).show();
        });
    }

    /**
     * 加载城市列表
     */
    private void loadCityList() {
        // Results arrive on the main thread. The list is replaced only when code is 0 and data is
        // non-null, so a failed or empty reply keeps the previous list. A network error shows a
        // retry toast.
        shopApi.loadRegionData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0 && result.data != null) {
                        cityList = result.data;
                    }
                }, e -> {
                    ToastUtils.showToast("加载地区失败，请重试");
                });
    }

    /**
     * 加载行业列表
     */
    private void loadIndustryList() {
        // Same replace-only-on-success rule as loadCityList, but a network error is ignored
        // without any message.
        shopApi.loadClassTags("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.code == 0 && result.data != null) {
                        industryList = result.data;
                    }
                }, e -> {

                });
    }


    @Override
    protected int getLayoutId() {
        return com.juao.qxdpro.R.layout.act_shop_joinus;
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only a failed photo pick gives feedback; takeSuccess and takeCancel do nothing on this
        // screen.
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

    @SuppressLint("CheckResult")
    private void checkAndSubmit() {
        // The checks run in form order, and the first one that fails shows its toast and returns,
        // so the user sees one message per tap.
        if (TextUtils.isEmpty(etUserName.getText().toString())) {
            ToastUtils.showToast("");
            return;
        }

        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            ToastUtils.showToast("请填写手机号码");
            return;
        }

        // Only the length is checked: "13800000000" (11 characters) passes, while 10 or 12
        // characters fail. The characters themselves are not tested.
        if (etMobile.getText().toString().length() != 11) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(etShopName.getText().toString())) {
            ToastUtils.showToast("");
            return;
        }

        if (TextUtils.isEmpty(tvUserCity.getText().toString())) {
            ToastUtils.showToast("");
            return;
        }

        if (TextUtils.isEmpty(tvIndustry.getText().toString())) {
            ToastUtils.showToast("");
            return;
        }

        if (TextUtils.isEmpty(etShopNum.getText().toString())) {
            ToastUtils.showToast("");
            return;
        }

        // The progress dialog is shown here and dismissed in both the success and error callbacks
        // of submitJoinRequest.
        showProgressDialog();
        // 提交入驻申请
        submitJoinRequest();
    }

    /**
     * 提交入驻申请
     */
    private void submitJoinRequest() {
        // The server receives both the visible names and the codes stored in the view tags for
        // city and industry.
        Map<String, String> params = new HashMap<>();
        params.put("realName", etUserName.getText().toString());
        params.put("mobile", etMobile.getText().toString());
        params.put("name", etShopName.getText().toString());
        params.put("city", tvUserCity.getText().toString());
        // The cast relies on the tag having been set from the picked region's code in the city
        // picker.
        params.put("cityCode", (String) tvUserCity.getTag());
        params.put("industry", tvIndustry.getText().toString());
        params.put("industryCode", (String) tvIndustry.getTag());
        params.put("storeQty", etShopNum.getText().toString());

        // observeOn moves the callbacks to the main thread, because they touch dialogs and toasts.
        shopApi.joinApplyFor(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    if (result.code == 0) {
                        ToastUtils.showToast("");
                        // The success dialog is created on the first successful submit and reused
                        // after that.
                        if (successDialog == null) {
                            successDialog = new MessageDialog(this).builder()
                                    .setCancelable(true)
                                    .setTitle("")
                                    .setMessage("")
                                    .setPositiveButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The positive button closes the screen and then
                                            // dismisses the dialog.
                                            finish();
                                            if (successDialog != null) {
                                                successDialog.dismiss();
                                            }
                                        }
                                    });
                        }

                        successDialog.show();

                    } else {
                        // A non-zero code shows the server's message when it has one, otherwise a
                        // fixed fallback.
                        ToastUtils.showToast(TextUtils.isEmpty(result.msg) ? "" : result.msg);
                    }
                }, e -> {
                    // Network or parsing failures end here; the progress dialog is still
                    // dismissed, so the screen does not stay blocked.
                    dismissProgressDialog();
                    ToastUtils.showToast("");
                });
    }
}
