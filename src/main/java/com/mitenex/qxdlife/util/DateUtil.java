/*
 * Turns millisecond timestamp strings into display text. The result is either a date in one of the
 * shared formats, or the time left until an end moment, given as a day count or a padded
 * day-hour-minute-second countdown. Each method parses the string itself and returns other text
 * when parsing fails.
 */
package com.mitenex.qxdlife.util;

import com.mitenex.common.util.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtil {

    public static final SimpleDateFormat DATE_FORMAT_DOT = new SimpleDateFormat(
            "yyyy.MM.dd", Locale.CHINA);

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);

    public static final SimpleDateFormat MONTH_DAY_TIME_FORMAT = new SimpleDateFormat(
            "MM月dd日 HH:mm", Locale.CHINA);

    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
            "HH:mm", Locale.CHINA);

    /**
     * @param src 要转化的日期字符串
     * @param des 日期输出的格式
     */
    public static String formatTimestamp(String src, SimpleDateFormat des) {
        try {
            // src is read as epoch milliseconds, not seconds, so a seconds value lands in January
            // 1970.
            long mTimestamp = Long.parseLong(src);
            Date date = new Date(mTimestamp);
            return des.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("无法解析的时间 = " + src);
            return "";
        }
    }

    /**
     * 距离活动结束 还有 天
     *
     * @param timestamp
     */
    public static String getActivityRemainingText(String timestamp) {
        StringBuilder sb = new StringBuilder();
        try {
            long mTimestamp = Long.parseLong(timestamp);
            //活动结束的 时间
            Date endDate = new Date(mTimestamp);
            //当前的时间
            Date currentDate = new Date();

            // A past end time gives a negative duration and the sold-out text; an end equal to now
            // still counts as remaining.
            long durationMillis = endDate.getTime() - currentDate.getTime();

            if (durationMillis < 0) {
                Logger.d("卖完啦");
                return "卖完啦";
            }
            sb.append("距离活动结束 :");

            // ************** 天数  ************
            long day = durationMillis / (24 * 60 * 60 * 1000);
            // Whole days come from truncating division, so 2.5 days (216,000,000 ms) prints 2, and
            // under one day prints only the prefix with no count.
            if (day > 0) {
                sb.append(day);
                sb.append(" 天");
            }

            return sb.toString();
        } catch (Exception e) {
            // On a parse failure the exception's message is returned in place of the text.
            return e.getMessage();
        }
    }

    /**
     * @param timestamp activity end date
     */
    public static String getCountdownText(String timestamp) {
        StringBuilder sb = new StringBuilder();
        try {
            long mTimestamp = Long.parseLong(timestamp);
            //活动结束的 时间
            Date endDate = new Date(mTimestamp);
            //当前的时间
            Date currentDate = new Date();

            // The duration is split into days, then hours, minutes and seconds by successive
            // remainders. For example, 93,784,000 ms gives 1 day, 2 h, 3 min and 4 s, and the text
            // "距结束 01 天  02:03:04".
            long durationMillis = endDate.getTime() - currentDate.getTime();

            // Only a strictly negative duration is sold out, so an end equal to now prints all
            // zeros.
            if (durationMillis < 0) {
                Logger.d("卖完啦");
                return "卖完啦";
            }
            sb.append("距结束 ");

            // ************** 天数  ************
            long day = durationMillis / (24 * 60 * 60 * 1000);
            long time = durationMillis % (24 * 60 * 60 * 1000);
            if (day > 0) {
                // Values below ten get a leading zero; days of 100 or more print in full, so the
                // day field can exceed two digits.
                if (day >= 10) {
                    sb.append(day);
                } else {
                    sb.append("0");
                    sb.append(day);
                }
            } else {
                sb.append("00");
            }
            sb.append(" 天  ");

            // ************* 时 ********
            long hour = time / (60 * 60 * 1000);
            // After each unit the remainder carries down, so hours stay in 0..23 and minutes and
            // seconds in 0..59.
            time %= (60 * 60 * 1000);
            if (hour > 0) {
                if (hour >= 10) {
                    sb.append(hour);
                } else {
                    sb.append("0");
                    sb.append(hour);
                }
            } else {
                sb.append("00");
            }
            sb.append(":");
            // ************* 分钟 ********

            long min = time / (60 * 1000);
            time %= (60 * 1000);
            if (min > 0) {
                if (min >= 10) {
                    sb.append(min);
                } else {
                    sb.append("0");
                    sb.append(min);
                }
            } else {
                sb.append("00");
            }
            sb.append(":");
            // ************* 秒 ********
            long second = time / 1000;

            // Milliseconds under one second are dropped by the division above, so 999 ms left
            // shows 00 seconds.
            if (second > 0) {
                if (second >= 10) {
                    sb.append(second);
                } else {
                    sb.append("0");
                    sb.append(second);
                }
            } else {
                sb.append("00");
            }
            return sb.toString();
        } catch (Exception e) {
            return e.getMessage();
        }
    }
}
