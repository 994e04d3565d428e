/*
 * Reads and writes simple values in the app's default SharedPreferences, fetched through
 * BaseApplication.getInstance() on each call. On top of this it builds small checks: whether the
 * guide should show, whether a stored version number is older than a given one, and whether a
 * downloaded update file matches the recorded version and path. Writes use apply(), so they reach
 * memory at once and disk later.
 */
package com.mitenex.common.util;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mitenex.common.BaseApplication;

import java.io.File;

public final class PreferenceUtil {
	public static void set(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putString(key, value).apply();
	}

	public static void putLong2(String key, long value) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putLong(key, value).apply();
	}

	public static String get(String key) {
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getString(key, null);
	}

	public static String get(String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getString(key, defaultValue);
	}
	public static int get(String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getInt(key, defaultValue);
	}

	public static Long getLongObject(String key, Long defaultValue) {
		// The default is unboxed for getLong, so it must not be null; a key stored with another
		// type throws ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getLong(key, defaultValue);
	}

	public static void putBoolean2(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putBoolean(key, value).apply();
	}

	public static void set(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putInt(key, value).apply();
	}

	public static boolean get(String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getBoolean(key, defaultValue);
	}

	public static void clear(String key) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().remove(key).apply();
	}

	/**
	 * A missing key counts as true. The guide shows only while all four flags are true, and
	 * markGuideShown clears only show_guide, so after it this returns false.
	 */
	public static boolean shouldShowGuide() {
		// 版本控制
		boolean show_guide242 = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getBoolean("show_guide2.4.2", true);
		boolean show_guide241 = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getBoolean("show_guide2.4.1", true);
		boolean show_guide240 = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getBoolean("show_guide2.4.0", true);
		boolean show_guide = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getBoolean("show_guide", true);
		if (show_guide242 && show_guide241 && show_guide240) {
			return show_guide;
		} else {
			return false;
		}
	}

	public static boolean needsXieyiUpdate(String verionName) {
		String preVersion = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).getString("show_xieyi", "");
		if (TextUtils.isEmpty(preVersion)) {
			return true;
		} else {
			// With no stored value the method returns true; otherwise both strings are parsed as
			// base-10 integers, so non-numeric text throws NumberFormatException, and e.g. stored
			// 3 with given 4 returns true.
			return Integer.parseInt(preVersion) < Integer.parseInt(verionName);
		}
	}

	/**
	 * 每次安装新版本会如果更新了协议，需要重新弹出dialog
	 * 此时本地文件需要保存新版本的协议版本号
	 */
	public static void saveXieyiVersion(String verionName) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putString("show_xieyi", verionName).apply();
	}

	/**
	 * 引导页面只显示一次
	 */
	public static void markGuideShown() {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putBoolean("show_guide", false).apply();
	}

	/**
	 * 保存已显示的用户引导版本
	 */
	public static void saveUserGuideVersion() {
		// Writes a fixed value under show_user_guide; no method in this class reads that key.
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit().putString("show_user_guide", "xsyd_2.4.2").apply();
	}

	/**
	 * Pairs with isAppUpdateFileReady, which compares against these two keys; clearAppUpdateInfo
	 * removes both.
	 */
	public static void saveAppUpdateInfo(String version, String path) {
		set("app_update_version", version);
		set("app_update_file", path);
	}

	public static void clearAppUpdateInfo() {
		clear("app_update_version");
		clear("app_update_file");
	}

	/**
	 * True only when the version and path both equal the saved pair and the file at path exists
	 * with nonzero length; TextUtils.equals treats two nulls as equal.
	 */
	public static boolean isAppUpdateFileReady(String version, String path) {
		String savedVersion = get("app_update_version");
		String savedFile = get("app_update_file");
		if (TextUtils.equals(version, savedVersion) && TextUtils.equals(path, savedFile)) {
			File apkFile = new File(path);
			return apkFile.exists() && apkFile.length() > 0;
		} else {
			return false;
		}
	}
}
