/*
 * Models the signed-in user and stores it as JSON in the default SharedPreferences under one key.
 * load turns a missing or empty entry, or one that JsonUtil parses to null, into an empty User, so
 * it never returns null. logout removes the entry and replaces the in-memory user in
 * BaseApplication with an empty one. saveUser only writes to storage and leaves the in-memory user
 * untouched.
 */
package com.mitenex.common.model;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.JsonUtil;

/**
 * The signed-in user (JSON of login and user/info). Logged in means a token is held.
 */
public class User {

    /**
     * The same key is used to write, read and remove, so renaming it would forget users saved
     * under the old name.
     */
    private static final String KEY = "current_user";

    private String id;
    private String token;
    public String uuid;
    public String isNewUser;
    private String nickName;
    private String headImg;
    private String realName;
    private String city;
    private String inviteCode;

    public boolean isLogin() {
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(token);
    }

    /** Persists the user as the one restored at the next start. */
    public static void saveUser(Context context, User user) {
        // commit writes synchronously on the calling thread; its success flag is not used here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, JsonUtil.toJson(user)).commit();
    }

    /** Forgets the saved and the in-memory user. */
    public static void logout(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY).commit();
        BaseApplication.setUser(new User());
    }

    /** The saved user, or an empty (logged-out) one. */
    public static User load(Context context) {
        // A null context is treated as nothing saved.
        String json = context == null ? null : PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
        User user = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, User.class);
        return user == null ? new User() : user;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
