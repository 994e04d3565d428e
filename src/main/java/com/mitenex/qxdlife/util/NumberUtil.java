package com.mitenex.qxdlife.util;

import java.math.BigDecimal;

public class NumberUtil {


    /**
     * 保留几位小数, 四舍五入
     *
     * @param value  内容
     * @param length 几位小数
     * @return 结果
     */
    private static String formatScale(String value, int length) {
        try {
            // The value is taken from its shortest decimal form, so "2.675" rounds to 2.68.
            BigDecimal decimal = BigDecimal.valueOf(Double.valueOf(value));
            return decimal.setScale(length, BigDecimal.ROUND_HALF_UP)
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparsable input returns "", including a null Double, which arrives here as the string
        // "null".
        return "";
    }

    public static String formatDouble(Double value, int length) {
        return formatScale(value + "", length);
    }

    /**
     * 计算折扣
     *
     * @param primitivePrice:原始价
     * @param secondPrice：现在的价格
     * @return : 百分比
     */
    public static String calcDiscountRate(String primitivePrice,
                                          String secondPrice) {
        try {
            float primitive = Float.parseFloat(primitivePrice);
            float second = Float.parseFloat(secondPrice);
            // For example, 100 and 80 give 20.00, the percent taken off. A zero original price
            // gives Infinity or NaN, which BigDecimal rejects, so "" is returned.
            float result = (primitive - second) / primitive * 100;
            BigDecimal decimal = new BigDecimal(result);
            return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
