/*
 * Builds a random string of letters and digits; a length of 0 or less gives an empty string.
 */
package com.mitenex.common.util;

import java.util.Random;

public class RandomUtil {

    /**
     * 随机生成字母和数字
     */
    public static String randomString(int length){
        Random randGen = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Each position first picks uppercase, lowercase or digit with equal chance; 65 to 90
            // and 97 to 122 are the ASCII codes of A to Z and a to z.
            switch (randGen.nextInt(3)){
                case 0:
                    buffer.append(String.valueOf((char) Math.round(Math.random() * 25 + 65)));
                    break;
                case 1:
                    buffer.append(String.valueOf((char) Math.round(Math.random() * 25 + 97)));
                    break;
                case 2:
                    buffer.append(String.valueOf(new Random().nextInt(10)));
                    break;
            }
        }
        return buffer.toString();
    }
}
