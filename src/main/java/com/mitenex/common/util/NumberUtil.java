package com.mitenex.common.util;

import java.math.BigDecimal;

public class NumberUtil {

    public static int divideRoundUp(int dividend, int divisor) {
        int result = dividend / divisor;
        // Rounds up on a positive remainder: 7/2 gives 4. A divisor of 0 throws ArithmeticException.
        if (dividend % divisor > 0) ++result;
        return result;
    }

    //value:3.25
    public static String formatFloatOneDecimal(String value) {
        Float result = Float.parseFloat(value);
        // Rounds half up to one decimal: "3.25" gives "3.3".
        BigDecimal bigDecimal = new BigDecimal(result.toString());
        result = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();//保留一位小数，四舍五入向上
        return result + "";
    }
}
