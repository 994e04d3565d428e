/*
 * ARouter action service that logs the user out and, when MainActivity is alive and the app is in
 * the foreground, opens the login page with a toast explaining why. User.logout runs first in
 * every case, before any check. The action string only picks the message: "changePsw" gives a
 * password-changed notice, and any other value, including null, gives a
 * logged-in-on-another-device notice.
 */
package com.mitenex.qxdlife.routerserve;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.model.User;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.router.ResultCallback;
import com.mitenex.common.util.TopActivityUtils;
import com.mitenex.qxdlife.activity.MainActivity;

@Route(path = "/appservice/tologin")
public class UserLogoutServiceImpl implements BaseActionService {

    @Override
    public void execute(Context context, String action, ResultCallback resultCallback) {
        User.logout(context);
        if (BaseApplication.getInstance().hasActivity(MainActivity.class)) {
            String topActivityPackageName = TopActivityUtils.getTopActivityPackageName(BaseApplication.getInstance());
            // Compares this app's package with the package of the top activity, so the login page
            // and toast appear only while this app is in front; otherwise the logout stays silent.
            if (TextUtils.equals(BaseApplication.getInstance().getPackageName(), topActivityPackageName)) {
                //只有在应用上才退出登录，需要提示
                String msg = "";
                // TextUtils.equals is null-safe, so a null action falls through to the
                // other-device message.
                if (TextUtils.equals("changePsw", action)) {
                    msg = "您的密码已修改成功，请重新登录，请确认是否本人操作，如否，请及时联系客服400-0000-000！";
                } else {
                    msg = "您的账号已在其他设备登录，请确认是否本人操作。如否，请立即修改密码!";
                }
                NavigationHelper.openLoginPageWithToast(msg);

            }
        } else {
            CommonConfig.isDebug = true;
        }
    }

    @Override
    public void init(Context context) {

    }

}
