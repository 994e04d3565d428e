/*
 * Converts dp to pixels using the density of the given context.
 */
package com.mitenex.common.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil2
{

    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private static Boolean cachedBoolean;

    public static float getDensity(Context context)
    {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp)
    {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: density 2.75
        // and 10 dp give 27.5 + 0.5, so 28.
        return (int) (getDensity(context) * dp + 0.5D);
    }

}
