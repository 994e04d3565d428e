/*
 * Formats and parses dates as text, mostly in the fixed pattern yyyy-MM-dd HH:mm:ss through a
 * per-thread formatter; the other helpers build a fresh formatter on each call.
 */
package com.mitenex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
	/**
	 * SimpleDateFormat keeps mutable state, so each thread gets its own instance, created on that
	 * thread's first get().
	 */
	private static final ThreadLocal<SimpleDateFormat> formatter = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormatter();
		}
		protected SimpleDateFormat createFormatter() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		}
	};

	public static Date parseDate(String s) {
		try {
			return formatter.get().parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A string that does not match the pattern yields the current time instead of null or an
		// exception.
		return new Date();
	}

	public static String formatDate(Date date) {
		return formatter.get().format(date);
	}

	public static String formatDateWithPattern(Date date, String pattern) {
		// Uses the device's default locale, unlike the other formatters here.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(date);
	}

	/**
	 * 
	 * 获得当前时间：yyyy-MM-dd
	 */
	public static String getToday() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		return formatter.format(curDate);
	}
}
