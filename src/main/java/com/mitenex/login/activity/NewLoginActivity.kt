/*
 * Login screen that signs in with a phone number, an image captcha and an SMS code. afterViews
 * wires the views, builds a LoginPresenter with this activity as its view, and immediately asks it
 * for a captcha image. The presenter reads input through getUserName, getPhotoCode and getSmsCode,
 * and reports back through showPhotoCode, onSmsCodeSent, onLoginSuccess and onError. Keyboard
 * callbacks slide the input panel up and back with translation animators. onDestroy cancels the
 * SMS countdown timer and both animators.
 */
package com.mitenex.login.activity

import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.mitenex.analytics.AnalyticsTracker
import com.mitenex.common.BaseApplication
import com.mitenex.common.activity.BaseActivity
import com.mitenex.common.image.ImageLoader
import com.mitenex.common.model.User
import com.mitenex.common.router.BaseActionService
import com.mitenex.common.router.NavigationHelper
import com.mitenex.common.util.ImageUtil
import com.mitenex.common.util.KeyboardHeightHelper
import com.mitenex.common.util.KeyboardHeightHelper.KeyboardHeightListener
import com.mitenex.common.util.KeyboardUtils
import com.mitenex.common.util.RegexUtils
import com.mitenex.common.util.ScreenUtils
import com.mitenex.common.util.Preconditions
import com.mitenex.common.util.ToastUtils
import com.mitenex.common.widget.AgreementDialog
import com.mitenex.common.widget.AppBar
import com.mitenex.common.widget.dialog.MessageDialog
import com.mitenex.login.R
import com.mitenex.login.presenter.LoginContract
import com.mitenex.login.presenter.LoginPresenter
import com.mitenex.message.MessageUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * 登录activity
 */
@Route(path = "/user/login")
class NewLoginActivity : BaseActivity(), KeyboardHeightListener, LoginContract.View {
    /**
     * Assigned only through setPresenter. Every presenter!! in this class throws if constructing
     * LoginPresenter did not call setPresenter first.
     */
    private var presenter: LoginContract.Presenter? = null
    /**
     * Filled in by ARouter.inject in afterViews; a non-empty value closes other screens and is
     * shown in a dialog.
     */
    @Autowired
    @JvmField
    var toastMsg: String? = null
    /**
     * 键盘偏移量
     */
    var keyboardOffset = 0
    /**
     * Built once on the first keyboard show and then reused, so its travel distance stays fixed at
     * the offset measured that first time.
     */
    var inAnimator: ObjectAnimator? = null
    var outAnimator: ObjectAnimator? = null
    /**
     * Each view is looked up on first access, after the layout from getLayoutId is set; !! throws
     * if the id is missing, but et_photocode and layout_input are left nullable.
     */
    private val mAppBar by lazy { findViewById<AppBar>(R.id.mAppBar)!! }
    private val tv_xieyi by lazy { findViewById<TextView>(R.id.tv_xieyi)!! }
    private val tv_yinsi by lazy { findViewById<TextView>(R.id.tv_yinsi)!! }
    private val tv_miaosu by lazy { findViewById<TextView>(R.id.tv_miaosu)!! }
    private val tv_forget_pwd by lazy { findViewById<TextView>(R.id.tv_forget_pwd)!! }
    private val tv_btn_get_code by lazy { findViewById<TextView>(R.id.tv_btn_get_code)!! }
    private val et_mobile by lazy { findViewById<EditText>(R.id.et_mobile)!! }
    /**
     * Nullable, so the send-code and login checks treat a missing field as an empty captcha, while
     * getPhotoCode throws instead.
     */
    private val et_photocode by lazy { findViewById<EditText>(R.id.et_photocode) }
    private val et_code_password by lazy { findViewById<EditText>(R.id.et_code_password)!! }
    private val bt_login by lazy { findViewById<TextView>(R.id.bt_login)!! }
    private val iv_photocode by lazy { findViewById<ImageView>(R.id.iv_photocode)!! }
    private val cb_agreement by lazy { findViewById<CheckBox>(R.id.cb_agreement)!! }
    private val layout_input by lazy { findViewById<View>(R.id.layout_input) }
    private val bottom_empty_view by lazy { findViewById<View>(R.id.bottom_empty_view)!! }
    protected override fun afterViews() {
        // Must come first, because the presenter!! calls below need setPresenter to have run.
        LoginPresenter(this)
        // Must run before the toastMsg check below, which reads the injected value.
        ARouter.getInstance().inject(this)
        mAppBar.setBtnBackListener(View.OnClickListener {
            finish()
        }) // 设置返回键动作
        val ssb = SpannableString("登录即表明同意并接受《示例服务协议》") // 文本内容
        // Index 10 is where 《 begins in the text, so the colour covers 《示例服务协议》 through the end.
        ssb.setSpan( // 设置文本颜色
                ForegroundColorSpan(resources.getColor(R.color.color_963DFE)),
                10,
                "登录即表明同意并接受《示例服务协议》".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_xieyi.text = ssb
        val ssb1 = SpannableString("和《隐私协议》") // 文本内容
        // Starting at index 1 skips 和 and colours only 《隐私协议》.
        ssb1.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_963DFE)),
                1,
                "和《隐私协议》".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_yinsi.text = ssb1
        if (!TextUtils.isEmpty(toastMsg)) {
            (ARouter.getInstance().build("/appservice/finshAllOther")
                    .navigation() as BaseActionService).execute(BaseApplication.getInstance(), "", null)
            showMessageDialog(toastMsg)
        }
        tv_miaosu.text = Html.fromHtml("<font color='#999999'>还没有账号, </font><font color='#963DFE'>立即注册</font>") // 部分颜色更改
        tv_miaosu.setOnClickListener(RegisterClickListener)
        tv_forget_pwd.setOnClickListener(ForgetPasswordClickListener)
        // Fetches the first captcha now; showPhotoCode hides any loading dialog when the image
        // arrives.
        presenter!!.loadPhotoCode()
        // Registers this activity for the onKeyboardShown and onKeyboardHidden callbacks below.
        KeyboardHeightHelper.setKeyboardListener(this, this)
        // The phone format is checked before the captcha, and the loading dialog appears only once
        // both pass.
        tv_btn_get_code.setOnClickListener {
            if (!RegexUtils.isPhoneNumber(et_mobile.text.toString())) { // 验证手机号码格式
                ToastUtils.showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            if (et_photocode == null || et_photocode?.length() == 0) { // 验证图片验证码功能
                ToastUtils.showToast("请输入图片验证码")
                return@setOnClickListener
            }
            showLoading()
            presenter!!.sendSmsCode()
        }
        bt_login.setOnClickListener { login() }
        iv_photocode.setOnClickListener {
            presenter!!.loadPhotoCode()
        } // 重新获取图片验证码
        tv_xieyi.setOnClickListener {
            showAgreement("https://api-dev.service.example/agreement/fwxy.html", false)
        } // 服务协议
        tv_yinsi.setOnClickListener {
            showAgreement("https://api-dev.service.example/agreement/ysxy.html", true)
        } // 隐私协议
        et_mobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Login button alpha is 1 only when both the mobile and SMS fields are non-empty,
            // otherwise 0.5. It is recomputed only on mobile edits, and login() still does the
            // real validation.
            override fun afterTextChanged(editable: Editable) {
                if (et_code_password.text.toString().length != 0 && et_mobile.text.toString().length != 0) {
                    bt_login.alpha = 1f
                } else {
                    bt_login.alpha = 0.5f
                }
            }
        })
    }

    private fun showAgreement(url: String, isPrivacy: Boolean) {
        // An empty URL shows nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // isPrivacy chooses the dialog title and is passed on to setUrl together with a null first
        // argument.
        AgreementDialog(this)
                .setAgreementText(if (isPrivacy) "示例隐私政策" else "示例服务协议")
                .loadUrl(url)
                .setUrl(null, isPrivacy)
                .show()
    }

    /**
     * The checks run in a fixed order: agreement box, phone format, captcha, SMS code. The first
     * failure shows a toast and stops; otherwise the presenter logs in using the values it reads
     * through the getters.
     */
    fun login() {
        if (!cb_agreement.isChecked) { // 验证协议
            ToastUtils.showToast("请勾选\"已阅读并接受《用户协议》\"")
            return
        }
        if (!RegexUtils.isPhoneNumber(et_mobile.text.toString())) { // 验证手机号码
            ToastUtils.showToast("请输入正确的手机号码")
            return
        }
        if (et_photocode == null || et_photocode?.length() == 0) {
            ToastUtils.showToast("请输入图片验证码")
            return
        }
        if (et_code_password.text.toString().length == 0) { // 验证是否输入短信验证码
            ToastUtils.showToast("请输入短信验证码")
            return
        }
        presenter!!.login(false)
    }

    private var countDownTimer: CountDownTimer? = null
    override fun getLayoutId(): Int {
        return R.layout.act_login2
    }

    /**
     * 键盘打开回调
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        // Posted to the view's queue so the screen position of bottom_empty_view is read after
        // pending work.
        layout_input?.post(object : Runnable {
            override fun run() {
                keyboardOffset = 0
                if (keyboardOffset < 0) {
                    return
                }
                if (keyboardOffset == 0) {
                    val location = IntArray(2)
                    bottom_empty_view.getLocationOnScreen(location)
                    val screenHeight = ScreenUtils.getScreenHeight(this@NewLoginActivity)
                    // Distance from the top of bottom_empty_view to the screen bottom; e.g. screen
                    // 2000 px with the view at y=1700 gives 300.
                    val bottomDistance = screenHeight - location[1]
                    // 获取登录输入框开始高度
                    resources.getDimensionPixelOffset(R.dimen.dimen_108dp)
                    // With an 800 px keyboard and a 300 px distance, the offset is 500 and the
                    // panel slides up 500 px. A keyboard shorter than the distance gives a
                    // negative offset and no animation.
                    keyboardOffset = keyboardHeight - bottomDistance
                    if (keyboardOffset < 0) {
                        return
                    }
                    if (inAnimator == null) {
                        inAnimator = ObjectAnimator.ofFloat(layout_input, "translationY", 0f, 0 - keyboardOffset.toFloat())
                        inAnimator!!.duration = 200L
                        inAnimator!!.interpolator = AccelerateDecelerateInterpolator()
                    }
                }
                if (inAnimator != null) {
                    inAnimator!!.start()
                }
            }
        })
    }

    /**
     * 键盘隐藏回调
     */
    override fun onKeyboardHidden() {
        layout_input?.post(object : Runnable {
            override fun run() {
                keyboardOffset = 0
                if (keyboardOffset < 0) {
                    return
                }
                // Created once on the first hide and replayed afterwards. It animates translationY
                // to 0, the panel's resting position, over 200 ms.
                if (outAnimator == null) {
                    outAnimator = ObjectAnimator.ofFloat(layout_input, "translationY", 0 - keyboardOffset.toFloat(), 0f)
                    outAnimator?.duration = 200L
                    outAnimator?.interpolator = AccelerateDecelerateInterpolator()
                }
                if (outAnimator != null) {
                    outAnimator?.start()
                }
            }
        })
    }

    private fun showMessageDialog(msg: String?) {
        // A single confirm button with no click listener.
        MessageDialog(mContext)
                .builder()
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确认", null)
                .show()
    }

    override fun addDisposables(vararg disposables: Disposable?) {
        // Hands the presenter's Rx disposables to the base activity's collection.
        addDisposable(*disposables)
    }

    override fun setPresenter(presenter: LoginContract.Presenter) {
        // Stored after a non-null check, making this the only place the presenter field is
        // assigned.
        this.presenter = Preconditions.checkNotNull(presenter)
    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    override fun onError(msg: String?) {
        ToastUtils.showToast(msg)
    }

    override fun getUserName(): String {
        return et_mobile.text.toString()
    }

    override fun getPhotoCode(): String {
        // Throws if the layout has no captcha field, unlike the checks in login() and the
        // send-code listener.
        return et_photocode!!.text.toString()
    }

    override fun getSmsCode(): String {
        return et_code_password.text.toString()
    }

    /**
     * Loading ends here because the captcha request is the one started in afterViews.
     */
    override fun showPhotoCode(photoUrl: String) {
        hideLoading()
        // The photoUrl string is decoded as Base64 bitmap data rather than loaded as a URL.
        ImageLoader.loadBitmapImage(this,
                ImageUtil.decodeBase64ToBitmap(photoUrl), iv_photocode)
    }

    override fun onSmsCodeSent() {
        ToastUtils.showToast("验证码正在穿越")
        // Stays disabled for the whole countdown, so no second SMS request can start until
        // onFinish.
        tv_btn_get_code.isEnabled = false // 获取验证码按钮禁用
        et_code_password.requestFocus()
        // Counts down 60 s in 1 s ticks and is kept in countDownTimer so onDestroy can cancel it.
        // Remaining seconds are floored; e.g. 59999 ms shows "59s".
        countDownTimer = object : CountDownTimer(60000, 1000) { // 实现验证码倒计时效果
            override fun onTick(l: Long) {
                tv_btn_get_code.text = String.format("%ss", l / 1000)
            }

            override fun onFinish() {
                tv_btn_get_code.isEnabled = true
                tv_btn_get_code.setText(R.string.get_code)
            }
        }.start()
    }

    /**
     * The user is stored globally, bound to analytics and the message alias, saved in the
     * background, and announced by event before the screen closes.
     */
    override fun onLoginSuccess(user: User) {
        ToastUtils.showToast("登录成功")
        AnalyticsTracker.bindUser(user)
        BaseApplication.setUser(user)
        MessageUtils.setAlias(applicationContext, 1, user.uuid)
        // Runs the user save on its own thread, off the main thread.
        Thread(object : Runnable { // 异步保存用户信息数据
            override fun run() {
                User.saveUser(applicationContext, user)
            }
        }).start()
        EventBus.getDefault().post("login_success") // 发出登录成功消息
        // isNewUser is compared as the string "1"; a null or any other value takes the else
        // branch.
        if (TextUtils.equals("1", user.isNewUser)) { // 判断是否新用户
            NavigationHelper.navigateRoute("/app/joinus")
            finish()
        } else {
            // Only returning users get the keyboard hidden before the screen finishes.
            if (KeyboardUtils.isKeyboardShown(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so page time is tracked per visible period.
        AnalyticsTracker.onPageStart(this, "登录")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "登录")
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the screen leaves view, not only when it is finished.
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onDestroy() {
        // Cancelling the timer and animators stops later ticks or animation frames from touching
        // views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        if (inAnimator != null) {
            inAnimator!!.cancel()
            inAnimator = null
        }
        if (outAnimator != null) {
            outAnimator!!.cancel()
            outAnimator = null
        }
        // Posted on every destroy, whether or not login succeeded.
        EventBus.getDefault().post("login_status") // 发送登录状态消息
        super.onDestroy()
    }
}
