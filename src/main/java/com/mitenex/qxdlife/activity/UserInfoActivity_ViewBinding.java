/*
 * Connects a UserInfoActivity to its layout. The constructor looks up each view by id in the
 * source view and stores the display widgets in the target's fields. It also wires five row views
 * so that a click on any of them calls the target's onClickListener with the clicked view. The row
 * views are kept in this binder's own fields, because the target has no field for them and unbind
 * needs them to detach the listeners. After unbind the target holds none of these views, and a
 * second unbind throws.
 */
package com.mitenex.qxdlife.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.materialedittext.MaterialEditText;
import com.daldario.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets any subclass of UserInfoActivity use this binding. target is null once unbind has run,
 * which is how a repeated unbind is detected.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View rlBtnHeadPic;

  private View rlBtnNikeName;

  private View rlBtnGender;

  private View rlBtnBirthday;

  private View rlBtnLiveCity;

  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type. A layout that drops one of these ids therefore fails here, at
    // bind time, rather than later when the field is used.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBar.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_nick_name, "field 'tvNickName'", MaterialEditText.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_user_gender, "field 'tvUserGender'", AppCompatTextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_user_birthday, "field 'tvUserBirthday'", AppCompatTextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_user_area, "field 'tvUserArea'", AppCompatTextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_user_mobile, "field 'tvUserMobile'", AppCompatTextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, com.juao.qxdpro.R.id.tv_real_name, "field 'tv_real_name'", MaterialEditText.class);
    View view;
    // All five rows call the same target method, so that method must tell them apart by the view's
    // id. Each row gets a debouncing listener, which filters out repeated taps that arrive in
    // quick succession.
    view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.rl_btn_head_pic, "method 'onClickListener'");
    rlBtnHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.rl_btn_nike_name, "method 'onClickListener'");
    rlBtnNikeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.rl_btn_gender, "method 'onClickListener'");
    rlBtnGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.rl_btn_birthday, "method 'onClickListener'");
    rlBtnBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.juao.qxdpro.R.id.rl_btn_live_city, "method 'onClickListener'");
    rlBtnLiveCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local first so the null check and the clearing below work on one
    // value. A second call finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.ivUserIcon = null;
    target.tvNickName = null;
    target.tvUserGender = null;
    target.tvUserBirthday = null;
    target.tvUserArea = null;
    target.tvUserMobile = null;
    target.tv_real_name = null;

    // Listeners are detached before the references are dropped. The anonymous listeners capture
    // target, so without this the views would keep the activity reachable.
    rlBtnHeadPic.setOnClickListener(null);
    rlBtnHeadPic = null;
    rlBtnNikeName.setOnClickListener(null);
    rlBtnNikeName = null;
    rlBtnGender.setOnClickListener(null);
    rlBtnGender = null;
    rlBtnBirthday.setOnClickListener(null);
    rlBtnBirthday = null;
    rlBtnLiveCity.setOnClickListener(null);
    rlBtnLiveCity = null;

    this.target = null;
  }
}
