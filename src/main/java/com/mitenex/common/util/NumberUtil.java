package com.mitenex.common.util;

import java.math.BigDecimal;

public class NumberUtil {

    public static int divideRoundUp(int i1, int i2) {
        int result = i1 / i2;
        // Rounds up on a positive remainder: 7/2 gives 4. An i2 of 0 throws ArithmeticException.
        if (i1 % i2 > 0) ++result;
        return result;
    }

    //A:3.25
    public static String formatFloatOneDecimal(String A) {
        Float result = Float.parseFloat(A);
        // Rounds half up to one decimal: "3.25" gives "3.3".
        BigDecimal bigDecimal = new BigDecimal(result.toString());
        result = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();//保留一位小数，四舍五入向上
        return result + "";
    }
}
