/*
 * Maps string status codes to label text for reservation mode and return support.
 */
package com.mitenex.qxdlife.util;

/**
 * 文字状态说明的工具类
 */

public class StatusTextUtil {

    /**
     * 预约文字: sAppointStatus 预约状态，0=无需预约;1=在线预约;2=电话预约
     */
    public static String getReserveText(String sAppointStatus, boolean showAllText) {
        // Any value other than "0" or "1", including null, falls to the phone text.
        if ("0".equals(sAppointStatus)) {
            return "无需预约";
        } else if ("1".equals(sAppointStatus)) {
            return "在线预约";
        } else {
            return "电话预约";
        }
    }

    /**
     * 退货: return_flag	是否支持退货 0 不支持，1 支持
     * 标签1：支持退货，不显示文字；不支持退货显示：特价产品不退
     */
    public static String getSpecialText(String return_flag, boolean showAllText) {
        // Only "0" gives text; null or any other value gives an empty string.
        if ("0".equals(return_flag)) {
            return "特价产品不退";
        } else {
            return "";
        }
    }
}
