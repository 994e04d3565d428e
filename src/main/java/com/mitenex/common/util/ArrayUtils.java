/*
 * Null-tolerant array length: a null array counts as zero elements.
 */
package com.mitenex.common.util;

public final class ArrayUtils {

    public static int sizeOf(Object[] array){
        if(array == null){
            return 0;
        }
        return array.length;
    }
}
