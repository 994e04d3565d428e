/*
 * Collects a city, a real name and an optional invite code from the user, then either submits them
 * directly or hands them on to an invite-code screen. The city list is fetched on the first tap of
 * the city row and cached in provinces. The picker writes the chosen city's name as the row's text
 * and its code as the row's tag, and submitJoinUs later reads that tag as the city code. The
 * screen registers with EventBus in afterViews, unregisters in onDestroy, and closes itself when a
 * matching update string is posted. Photo callbacks from the base class feed imageAdapter.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.materialedittext.MaterialEditText;
import com.mitenex.login.model.ProvinceBean;
import com.mitenex.login.widget.BottomCityDialog;
import com.mitenex.qxdlife.api.MerchantApi;
import com.daldario.R;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TImage;
import com.daldario.model.TResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/joinus")
public class JoinUsActivity extends TakePhotoActivity {

    private MerchantApi userService;
    private AppCompatTextView cityView;
    private MaterialEditText nameEdit, inviteCodeEdit;
    private BottomCityDialog cityPickerDialog;
    /**
     * Starts empty so the first city-row tap starts a fetch instead of opening an empty picker.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private ItemAdapter<TImage> imageAdapter;


    @Override
    protected int getLayoutId() {

        return com.juao.qxdpro.R.layout.act_joinus;
    }

    @Override
    protected void afterViews() {

        EventBus.getDefault().register(this);
        AppBar appBar = findViewById(R.id.mAppBar);
        setAppBar(appBar);
        userService = RetrofitClient.getInstance().create(MerchantApi.class);
        cityView = findViewById(com.juao.qxdpro.R.id.tv_user_city);
        nameEdit = findViewById(com.juao.qxdpro.R.id.tv_user_name);
        inviteCodeEdit = findViewById(com.juao.qxdpro.R.id.tv_user_invitecode);

        findViewById(com.juao.qxdpro.R.id.bt_next).setOnClickListener(view -> {

            if (ScreenUtils.isRapidClick())
                return;

            // Checks run in order and stop at the first failure: an empty city text shows a
            // pick-city toast and an empty name shows an enter-name toast. With both present, an
            // empty invite code submits from here, while a filled one passes city code, name and
            // code to the invite-code screen.
            if (TextUtils.isEmpty(cityView.getText().toString()))
                ToastUtils.showToast("请选择城市");
            else if (TextUtils.isEmpty(nameEdit.getText().toString()))
                ToastUtils.showToast("请输入姓名");
            else if (TextUtils.isEmpty(inviteCodeEdit.getText().toString()))
                submitJoinUs();
            else
                NavigationHelper.openEditInviteCode((String) cityView.getTag(), nameEdit.getText().toString(), inviteCodeEdit.getText().toString());

        });

        findViewById(com.juao.qxdpro.R.id.rl_btn_city).setOnClickListener(view -> {

            if (ScreenUtils.isRapidClick())
                return;

            // With no cached provinces the tap only starts loading, so the user has to tap again
            // after the list arrives to see the picker.
            if (ListUtil.isEmpty(provinces))
                loadProvinces();
            else {

                // The dialog is built once and reused, but its items and listener are set again on
                // every open.
                if (cityPickerDialog == null) {

                    cityPickerDialog = new BottomCityDialog().build(this);
                }

                cityPickerDialog.setProvinceItems(provinces).
                        setTitle("城市选择").
                        setCancelable(false).
                        setItemListener((dialog, id, pos) -> {

                            // id indexes the province and pos the city within that province's data
                            // list, so id 2 and pos 0 pick the first city of the third province.
                            cityView.setText(provinces.get(id).data.get(pos).sname);
                            cityView.setTag(provinces.get(id).data.get(pos).code);
                            cityPickerDialog.dismiss();
                        }).
                        show();
            }
        });
    }

    private void submitJoinUs() {

        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("cityCode", (String) cityView.getTag());
        // The invite code is always empty here, since this path is only reached when the code
        // field is blank.
        map.put("inviteCode", "");
        map.put("realName", nameEdit.getText().toString());
        // observeOn moves both callbacks to the main thread, where they dismiss the progress
        // dialog and touch the UI; a zero result code closes the screen, and any other code shows
        // the server's msg.
        userService.completeInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    if (result.code == 0) {
                        finish();
                    } else {
                        ToastUtils.showToast(result.msg);
                    }
                }, e -> {
                    dismissProgressDialog();
                    ToastUtils.showToast("网络异常");
                });
    }

    private void loadProvinces() {

        userService.loadRegionData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // Only a zero code with non-null data replaces the cache; otherwise provinces
                    // keeps its old contents, so an empty list makes the next tap try the load
                    // again.
                    if (result.code == 0 && result.data != null)
                        provinces = result.data;
                }, t -> {
                    ToastUtils.showToast("加载地区失败，请重试");
                });
    }

    @Subscribe
    public void onEvent(String event) {

        // Compares against the string resource, so any poster of exactly that text closes this
        // screen.
        if (TextUtils.equals(getString(com.juao.qxdpro.R.string.updateSucess), event))
            finish();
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
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the register call in afterViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void takeSuccess(TResult result) {

        // There are three cases. With exactly three items, the last item takes the new single
        // image's compressed path. A result of exactly three images replaces the whole list.
        // Otherwise new images are prepended, so two items plus one taken image gives three with
        // the new one first.
        if (imageAdapter.getItemCount() == 3) {
            imageAdapter.getItem(imageAdapter.getItemCount() - 1).setCompressPath(result.tImage.getCompressPath());
            imageAdapter.notifyItemChanged(imageAdapter.getItemCount() - 1);
        } else if (ListUtil.size(result.imageList) == 3) {
            imageAdapter.clear();
            imageAdapter.addAll(result.imageList);
        } else {
            imageAdapter.getAll().addAll(0, result.imageList);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

        ToastUtils.showToast(msg);
    }

    /**
     * Cancelling leaves the images untouched.
     */
    @Override
    public void takeCancel() {

    }
}
