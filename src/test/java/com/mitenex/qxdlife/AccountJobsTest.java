/*
 * Drives the account screens under Robolectric as a user would. Each test opens activities through
 * AppUi, fills fields with type, taps views, and then checks toasts, dialogs and started intents.
 * It also checks the user held by BaseApplication and the user the server returns through UserApi.
 * Codes a user would read off a picture or an SMS come from TestAppContext.server(): the picture
 * code is looked up by the login presenter's uuid, read by reflection, and the SMS code by phone
 * number. AppUi.await and AppUi.pass let time and pending answers advance, and logOut calls
 * User.logout after every test.
 */
package com.mitenex.qxdlife;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.daldario.model.Image;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.model.Result;
import com.mitenex.common.model.User;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.login.activity.NewLoginActivity;
import com.mitenex.qxdlife.activity.EditInviteCodeActivity;
import com.mitenex.qxdlife.activity.FeedBackActivity;
import com.mitenex.qxdlife.activity.JoinUsActivity;
import com.mitenex.qxdlife.activity.LoginChooseActivity;
import com.mitenex.qxdlife.activity.MainActivity;
import com.mitenex.qxdlife.activity.MemberActivity;
import com.mitenex.qxdlife.activity.SettingActivity;
import com.mitenex.qxdlife.activity.ShopJoinUsActivity;
import com.mitenex.qxdlife.activity.UserInfoActivity;
import com.mitenex.qxdlife.api.UserApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and account: login choice, login, the login guard, forced logout, profile, settings, feedback, merchant application. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The application of the current test. Intents are built against it, and its shadow records
     * activities that are started without going through a screen's own shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginChoiceNeedsTheAgreementTickThenOpensLogin() throws Exception {
        LoginChooseActivity choose = AppUi.open(new Intent(app, LoginChooseActivity.class));
        AppUi.show(choose, "account-loginchoose");
        // With the agreement box unticked, the login button only shows a toast, so no intent is
        // recorded.
        choose.findViewById(com.juao.qxdpro.R.id.tv_login_choose).performClick();
        assertEquals("请勾选\"已阅读并接受《用户协议》\"", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // The agreement link opens a dialog with the service agreement title. The dialog is closed
        // before the box is ticked.
        choose.findViewById(com.juao.qxdpro.R.id.tv_xieyi).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppUi.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("悦易购服务协议"));
        ShadowDialog.getLatestDialog().dismiss();
        ((CheckBox) choose.findViewById(com.juao.qxdpro.R.id.cb_agreement)).setChecked(true);
        choose.findViewById(com.juao.qxdpro.R.id.tv_login_choose).performClick();
        // Once the box is ticked, the same button starts NewLoginActivity and finishes the choice
        // screen.
        assertEquals(NewLoginActivity.class.getName(), AppUi.nextStarted(choose).getComponent().getClassName());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void loginWithPhoneImageCodeAndSmsCode() throws Exception {
        // loginOnScreen tapped get-code and then let 1500 ms pass. The countdown therefore reads
        // 58s and the button stays disabled while it runs.
        NewLoginActivity login = loginOnScreen("13800138000");
        TextView getCode = login.findViewById(com.mitenex.login.R.id.tv_btn_get_code);
        assertEquals("58s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // Login finishes the screen asynchronously. Afterwards the user is logged in both in
        // BaseApplication and in what User.load(app) returns.
        assertTrue(AppUi.await(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.getCurrentUser().isLogin());
        assertTrue(AppUi.await(() -> User.load(app).isLogin()));
        // A real request carrying the new session must succeed with code 0 and return the same
        // user id.
        Result<User> me = RetrofitClient.getInstance().create(UserApi.class).loadUserInfo().blockingFirst();
        assertEquals(0, me.code);
        assertEquals(BaseApplication.getCurrentUser().getId(), me.data.getId());
        // This number gets no further screen, whereas 13912345678 is sent to JoinUsActivity in
        // newUserCompletesTheProfileWithCityNameAndInviteCode.
        assertNull(shadowOf(app).getNextStartedActivity());
        // the session token goes in the requests' headers, not to the device log
        String token = BaseApplication.getCurrentUser().getToken();
        // ShadowLog holds the messages logged during this test, and every message is searched for
        // the token text.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().noneMatch(l -> String.valueOf(l.msg).contains(token)));
    }

    @Test
    public void loginRefusesABadPhoneAndAWrongSmsCode() throws Exception {
        NewLoginActivity login = AppUi.open(new Intent(app, NewLoginActivity.class));
        // The picture has to be loaded before its code can be looked up by the presenter's uuid.
        assertTrue(AppUi.await(() -> ((ImageView) login.findViewById(com.mitenex.login.R.id.iv_photocode)).getDrawable() != null));
        type(login, com.mitenex.login.R.id.et_mobile, "1380013800");
        type(login, com.mitenex.login.R.id.et_photocode, imageCodeShown(login));
        // Tapping the picture asks for a new one. The wait ends only once the presenter holds a
        // different uuid and the server has a code for it.
        String firstUuid = uuidOf(login);
        login.findViewById(com.mitenex.login.R.id.iv_photocode).performClick();
        assertTrue(AppUi.await(() -> TestAppContext.server().imageCode(uuidOf(login)) != null && !uuidOf(login).equals(firstUuid)));
        TextView getCode = login.findViewById(com.mitenex.login.R.id.tv_btn_get_code);
        // The mobile field still holds a 10-digit number, so the tap is refused with a toast. The
        // button stays enabled, which shows that no countdown began.
        getCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        // The number is now 11 digits and the code comes from the refreshed picture. The button
        // turning disabled shows the SMS request was accepted.
        type(login, com.mitenex.login.R.id.et_mobile, "13800138001");
        type(login, com.mitenex.login.R.id.et_photocode, imageCodeShown(login));
        getCode.performClick();
        assertTrue(AppUi.await(() -> !getCode.isEnabled()));
        String sent = TestAppContext.server().smsCode("13800138001");
        // Types a code that cannot match the one sent: 111111 when the server sent 000000,
        // otherwise 000000.
        type(login, com.mitenex.login.R.id.et_code_password, sent.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(com.mitenex.login.R.id.cb_agreement)).setChecked(true);
        // The wrong SMS code leaves the screen open and the user logged out.
        login.findViewById(com.mitenex.login.R.id.bt_login).performClick();
        assertTrue(AppUi.await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.getCurrentUser().isLogin());
        // After 60000 ms the countdown is over: the button is enabled again and shows the get_code
        // string.
        AppUi.pass(60000);
        assertTrue(getCode.isEnabled());
        assertEquals(app.getString(com.mitenex.login.R.string.get_code), getCode.getText().toString());
    }

    @Test
    public void loggedInElsewhereNoticeFinishesTheOtherScreens() throws Exception {
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        FeedBackActivity other = AppUi.open(new Intent(app, FeedBackActivity.class));
        // A login screen opened with a toastMsg extra finishes the other open screen
        // (FeedBackActivity). It leaves MainActivity and itself running and shows the message in a
        // dialog.
        NewLoginActivity login = AppUi.open(new Intent(app, NewLoginActivity.class).putExtra("toastMsg", "账号已在其他设备登录"));
        assertTrue(other.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(login.isFinishing());
        assertTrue(AppUi.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号已在其他设备登录"));
    }

    @Test
    public void loginGuardOpensTheLoginChoiceUntilLoggedIn() throws Exception {
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        // Empties whatever MainActivity started on its own, so the nextStarted checks below see
        // only the guard's redirects.
        drainStarted(main);
        // While logged out, three ways into protected screens all lead to LoginChooseActivity: an
        // ARouter path, navigateIfLoggedIn, and the tab at index 3.
        ARouter.getInstance().build("/app/member").navigation(main);
        assertEquals(LoginChooseActivity.class.getName(), AppUi.nextStarted(main).getComponent().getClassName());
        NavigationHelper.navigateIfLoggedIn("/app/setting", null, true);
        assertEquals(LoginChooseActivity.class.getName(), AppUi.nextStarted(main).getComponent().getClassName());
        FragmentTabHost tabs = main.findViewById(com.juao.qxdpro.R.id.mFragmentTabHost);
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        assertEquals(LoginChooseActivity.class.getName(), AppUi.nextStarted(main).getComponent().getClassName());

        // After login, the same ARouter path reaches MemberActivity.
        AppUi.login("13800138000");
        ARouter.getInstance().build("/app/member").navigation(main);
        assertEquals(MemberActivity.class.getName(), AppUi.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void answer401000LogsOutAndOpensLoginWithTheNotice() throws Exception {
        AppUi.login("13800138000");
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        // The activity manager reports MainActivity as the top task's activity. With that, the
        // 401000 answer starts the login screen at once; the next test shows the case where no
        // screen is running.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = main.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        drainStarted(main);
        // A user holding only an expired token makes the server answer 401000. That answer logs
        // the user out and starts NewLoginActivity with the notice in toastMsg.
        BaseApplication.setUser(new Gson().fromJson("{\"token\":\"expired\"}", User.class));
        Result<User> answer = RetrofitClient.getInstance().create(UserApi.class).loadUserInfo().blockingFirst();
        assertEquals(401000, answer.code);
        assertFalse(BaseApplication.getCurrentUser().isLogin());
        Intent toLogin = AppUi.nextStarted(main);
        assertEquals(NewLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("您的账号已在其他设备登录，请确认是否本人操作。如否，请立即修改密码!", toLogin.getStringExtra("toastMsg"));
    }

    @Test
    public void answer401000BeforeTheMainScreenShowsTheNoticeWhenItStarts() throws Exception {
        AppUi.login("13800138000");
        BaseApplication.setUser(new Gson().fromJson("{\"token\":\"expired\"}", User.class));
        // With no screen running, the 401000 answer logs the user out but starts nothing yet.
        RetrofitClient.getInstance().create(UserApi.class).loadUserInfo().blockingFirst();
        assertFalse(BaseApplication.getCurrentUser().isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        Intent toLogin;
        // MainActivity starts other activities as it opens. The loop skips them, along with
        // intents that have no component, until it reaches the NewLoginActivity intent, whose
        // notice text differs from the one in the previous test.
        do {
            toLogin = AppUi.nextStarted(main);
        } while (!NewLoginActivity.class.getName().equals(toLogin.getComponent() == null ? null : toLogin.getComponent().getClassName()));
        assertEquals("您的账号在其他设备已经登录，为了确保安全，请重新登录。", toLogin.getStringExtra("toastMsg"));
    }

    @Test
    public void newUserCompletesTheProfileWithCityNameAndInviteCode() throws Exception {
        // 13912345678 has no profile, so login starts JoinUsActivity, recorded on the
        // application's shadow.
        loginOnScreen("13912345678");
        Intent toJoin = shadowOf(app).getNextStartedActivity();
        assertEquals(JoinUsActivity.class.getName(), toJoin.getComponent().getClassName());
        JoinUsActivity join = AppUi.open(toJoin);
        // Next without a city shows the choose-a-city toast and starts nothing.
        AppUi.tap(join.findViewById(com.juao.qxdpro.R.id.bt_next));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // The first tap on the city row is followed by await(() -> false), which lasts as long as
        // await is willing to wait. Only the second tap's picker is used, and row 0 followed by
        // row 0 at the next level gives 上海市.
        AppUi.tap(join.findViewById(com.juao.qxdpro.R.id.rl_btn_city));
        AppUi.await(() -> false);
        AppUi.tap(join.findViewById(com.juao.qxdpro.R.id.rl_btn_city));
        pickInDialog(join, 0);
        pickInDialog(join, 0);
        assertEquals("上海市", ((TextView) join.findViewById(com.juao.qxdpro.R.id.tv_user_city)).getText().toString());
        type(join, com.juao.qxdpro.R.id.tv_user_name, "李新");
        type(join, com.juao.qxdpro.R.id.tv_user_invitecode, "QX1001");
        AppUi.tap(join.findViewById(com.juao.qxdpro.R.id.bt_next));
        // Once city, name and invite code are filled in, Next opens EditInviteCodeActivity, which
        // shows the code QX1001.
        Intent edit = AppUi.nextStarted(join);
        assertEquals(EditInviteCodeActivity.class.getName(), edit.getComponent().getClassName());

        EditInviteCodeActivity invite = AppUi.open(edit);
        AppUi.show(invite, "account-invitecode");
        assertEquals("QX1001", ((TextView) invite.findViewById(com.juao.qxdpro.R.id.tv_invitecode)).getText().toString());
        // Posting finishes both the invite screen and the profile screen, and the server then
        // returns the name and the city.
        AppUi.tap(invite.findViewById(com.juao.qxdpro.R.id.tv_post));
        assertTrue(AppUi.await(() -> invite.isFinishing() && join.isFinishing()));
        User kept = RetrofitClient.getInstance().create(UserApi.class).loadUserInfo().blockingFirst().data;
        assertEquals("李新", kept.getRealName());
        assertEquals("上海市", kept.getCity());
    }

    @Test
    public void profilePictureAndNamesAreSavedOnTheServer() throws Exception {
        AppUi.login("13700002222");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity info = AppUi.open(new Intent(app, UserInfoActivity.class));
        AppUi.show(info, "account-userinfo");
        // The birthday row opens a DatePickerDialog, which is only checked and then closed.
        AppUi.tap(info.findViewById(com.juao.qxdpro.R.id.rl_btn_birthday));
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AppUi.tap(info.findViewById(com.juao.qxdpro.R.id.rl_btn_head_pic));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // A 40x40 PNG is written to the cache dir and handed back as the single picked Image under
        // images_result.
        File photo = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Image> picked = new ArrayList<>(Collections.singletonList(new Image(1, "me.png", photo.getPath(), true)));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images_result", picked));
        // The upload is complete once the current user's headImg starts with upload/2_.
        assertTrue(AppUi.await(() -> BaseApplication.getCurrentUser().getHeadImg().startsWith("upload/2_")));
        type(info, com.juao.qxdpro.R.id.tv_nick_name, "悦悦");
        type(info, com.juao.qxdpro.R.id.tv_real_name, "王小悦");
        AppUi.tap(info.findViewById(com.juao.qxdpro.R.id.rl_btn_live_city));
        // In the city picker, row 1 followed by row 0 gives 杭州市.
        pickInDialog(info, 1);
        pickInDialog(info, 0);
        // Save is the app bar item whose text is the save string. The screen finishes once saving
        // succeeds.
        AppUi.click(info.findViewById(com.daldario.R.id.mAppBar), app.getString(com.daldario.R.string.save));
        assertTrue(AppUi.await(info::isFinishing));
        User kept = RetrofitClient.getInstance().create(UserApi.class).loadUserInfo().blockingFirst().data;
        assertEquals("悦悦", kept.getNickName());
        assertEquals("王小悦", kept.getRealName());
        assertEquals("杭州市", kept.getCity());
        assertTrue(kept.getHeadImg().startsWith("upload/2_"));
        // The nickname also appears on the fourth tab (index 3) of the main screen.
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        ((FragmentTabHost) main.findViewById(com.juao.qxdpro.R.id.mFragmentTabHost)).getTabWidget().getChildTabViewAt(3).performClick();
        assertTrue(AppUi.await(() -> AppUi.texts(main.getWindow().getDecorView()).contains("悦悦")));
    }

    @Test
    public void settingsOpenProfileAndFeedbackAndLogOut() throws Exception {
        AppUi.login("13800138000");
        SettingActivity settings = AppUi.open(new Intent(app, SettingActivity.class));
        AppUi.show(settings, "account-setting");
        settings.findViewById(com.juao.qxdpro.R.id.tv_btn_modify_user_info).performClick();
        assertEquals(UserInfoActivity.class.getName(), AppUi.nextStarted(settings).getComponent().getClassName());
        settings.findViewById(com.juao.qxdpro.R.id.tv_btn_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(), AppUi.nextStarted(settings).getComponent().getClassName());
        // The service rules row starts a page whose extras include agreement/fwxy.html.
        settings.findViewById(com.juao.qxdpro.R.id.tv_server_ruler).performClick();
        Intent page = AppUi.nextStarted(settings);
        assertTrue(page.getExtras().toString().contains("agreement/fwxy.html"));
        // External storage is reported as mounted before the check-update tap, which then shows a
        // dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        settings.findViewById(com.juao.qxdpro.R.id.rl_btn_check_update).performClick();
        assertTrue(AppUi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();
        // Logout first asks for confirmation. The positive button logs the user out and finishes
        // the settings screen.
        AppUi.tap(settings.findViewById(com.juao.qxdpro.R.id.btn_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppUi.await(() -> true);
        assertFalse(BaseApplication.getCurrentUser().isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackNeedsAnElevenDigitPhoneAndIsStored() throws Exception {
        // Resetting userAgent and appLaunched makes opening MainActivity set userAgent again, and
        // the test waits for that before using the feedback screen.
        CommonConfig.userAgent = null;
        MainActivity.appLaunched = false;
        MainActivity main = AppUi.open(new Intent(app, MainActivity.class));
        assertTrue(AppUi.await(() -> CommonConfig.userAgent != null));
        FeedBackActivity feedback = AppUi.open(new Intent(app, FeedBackActivity.class));
        AppUi.show(feedback, "account-feedback");
        TextView servicePhone = feedback.findViewById(com.juao.qxdpro.R.id.tv_call_phone);
        // Tapping the service phone copies its text to the clipboard.
        servicePhone.performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(servicePhone.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        type(feedback, com.juao.qxdpro.R.id.et_feedback, "页面打开有点慢");
        // A 10-digit phone is refused with a toast. With 11 digits the feedback is sent, the
        // screen finishes and the thank-you toast appears.
        type(feedback, com.juao.qxdpro.R.id.et_phone, "1380013800");
        feedback.findViewById(com.juao.qxdpro.R.id.bt_upload).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(feedback, com.juao.qxdpro.R.id.et_phone, "13800138000");
        feedback.findViewById(com.juao.qxdpro.R.id.bt_upload).performClick();
        assertTrue(AppUi.await(feedback::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void merchantApplicationWithCityAndIndustryIsStored() throws Exception {
        // The merchant form needs a name, a mobile, a shop name and a shop count before the city
        // and industry are picked.
        ShopJoinUsActivity join = AppUi.open(new Intent(app, ShopJoinUsActivity.class));
        type(join, com.juao.qxdpro.R.id.tv_user_name, "赵店长");
        type(join, com.juao.qxdpro.R.id.tv_user_mobile, "13700001111");
        type(join, com.juao.qxdpro.R.id.tv_shop_name, "悦来小馆");
        type(join, com.juao.qxdpro.R.id.tv_shop_num, "2");
        // Each picker row tap is followed by await(() -> false) before the dialog is read. City
        // row 1 then row 0 gives 杭州市, and industry row 0 gives 餐饮.
        join.findViewById(com.juao.qxdpro.R.id.rl_btn_city).performClick();
        AppUi.await(() -> false);
        pickInDialog(join, 1);
        pickInDialog(join, 0);
        join.findViewById(com.juao.qxdpro.R.id.rl_hangye).performClick();
        AppUi.await(() -> false);
        pickInDialog(join, 0);
        assertEquals("杭州市", ((TextView) join.findViewById(com.juao.qxdpro.R.id.tv_user_city)).getText().toString());
        assertEquals("餐饮", ((TextView) join.findViewById(com.juao.qxdpro.R.id.tv_user_profession)).getText().toString());
        AppUi.show(join, "account-shopjoinus");
        join.findViewById(com.juao.qxdpro.R.id.tv_post_message).performClick();
        // Posting shows a notice. The wait ends once its last visible button exists, and tapping
        // that button finishes the form.
        assertTrue(AppUi.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && positiveButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null));
        positiveButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        assertTrue(join.isFinishing());
    }

    /** Taps the row at the position in the bottom list dialog (city or industry) the screen shows. */
    private static void pickInDialog(AppCompatActivity a, int position) {
        // When several dialog fragments are showing, the last one in the fragment manager's list
        // wins. The list read is the list_menu inside its dialog.
        ListView list = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                list = ((DialogFragment) f).getDialog().findViewById(com.mitenex.login.R.id.list_menu);
            }
        }
        assertNotNull(list);
        // The row view, the position and an id equal to the position are passed. With position 1
        // this taps the second row, as long as that row is laid out as a child.
        list.performItemClick(list.getChildAt(position), position, position);
        AppUi.await(() -> true);
    }

    /** The success notice's button (the last visible one). */
    private static View positiveButton(View root) {
        // Depth-first walk over the view tree where a match found later overrides an earlier one,
        // so the result is the last visible Button. For visible Cancel then OK, OK is returned.
        // Only the button's own visibility is checked, not that of its parents.
        View found = root instanceof android.widget.Button && root.getVisibility() == View.VISIBLE ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = positiveButton(((ViewGroup) root).getChildAt(i));
                found = v != null ? v : found;
            }
        }
        return found;
    }

    /** A user's tap, a moment after the last one (the screens drop taps that come within 600 ms). */

    private static void drainStarted(Activity a) {
        // Discards started intents from both the activity's and the application's shadow until
        // neither has one left, calling await before each check.
        AppUi.await(() -> true);
        while (shadowOf(a).getNextStartedActivity() != null || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppUi.await(() -> true);
        }
    }


    @After
    public void logOut() {
        // Being @After, this runs after every test, including failed ones.
        User.logout(app);
    }

    /** The user logs in on the login screen: phone, the code on the picture, the SMS code the phone receives, agreement, login. */
    private NewLoginActivity loginOnScreen(String phone) throws Exception {
        NewLoginActivity login = AppUi.open(new Intent(app, NewLoginActivity.class));
        ImageView picture = login.findViewById(com.mitenex.login.R.id.iv_photocode);
        // The picture has to be loaded before its code can be looked up for typing.
        assertTrue(AppUi.await(() -> picture.getDrawable() != null));
        AppUi.show(login, "account-login");
        type(login, com.mitenex.login.R.id.et_mobile, phone);
        type(login, com.mitenex.login.R.id.et_photocode, imageCodeShown(login));
        TextView getCode = login.findViewById(com.mitenex.login.R.id.tv_btn_get_code);
        getCode.performClick();
        // The button turning disabled shows the SMS request was accepted. Only then does the
        // server hold a code for this phone.
        assertTrue(AppUi.await(() -> !getCode.isEnabled()));
        // This 1500 ms is why loginWithPhoneImageCodeAndSmsCode sees 58s on the countdown.
        AppUi.pass(1500);
        type(login, com.mitenex.login.R.id.et_code_password, TestAppContext.server().smsCode(phone));
        ((CheckBox) login.findViewById(com.mitenex.login.R.id.cb_agreement)).setChecked(true);
        login.findViewById(com.mitenex.login.R.id.bt_login).performClick();
        // The result of this wait is not asserted here, so each caller checks where the login led.
        AppUi.await(login::isFinishing);
        return login;
    }

    private static String uuidOf(NewLoginActivity login) {
        try {
            // Reads the private uuid field of the screen's presenter. Any failure is rethrown
            // unchecked, so the lambdas passed to await can call this.
            return (String) field(field(login, "presenter"), "uuid");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** What the user reads off the image code picture: the code the stand-in issued for the screen's uuid. */
    private static String imageCodeShown(NewLoginActivity login) throws Exception {
        return TestAppContext.server().imageCode(uuidOf(login));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so the field has to be declared
        // there and not in a superclass.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
