/*
 * Picks a size from an android.util.Size array by the same rule as CameraHelper.chooseSize, but
 * synchronously. It sorts a copy by area, largest first, and returns the first wide size within
 * maxPixels. Failing that, it returns the largest wide size over the limit, and otherwise the
 * largest size of all. The array itself is left unsorted, and an empty array makes get(0) throw.
 */
package com.mitenex.common.camera.helper;

import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PreviewSizeHelper {


    public static boolean isWideRatio(Size size) {
        double ratio = size.getWidth() / (double)size.getHeight();
        return ratio > 1.68 && ratio < 1.87;
    }

    public static Size pickPreviewSize(Size[] sizes, long maxPixels){
        List<Size> wideSizes = new ArrayList<>();
        List<Size> prepared = Arrays.asList(sizes);
        List<Size> eagerSorted = new ArrayList<>(prepared);
        Collections.sort(eagerSorted, (s1, s2) ->
                PreviewSizeHelper.compare(s1.getWidth() * s1.getHeight(), s2.getWidth() * s2.getHeight()) * -1);
        for (Size size : eagerSorted) {
            if (isWideRatio(size)) {
                if ((long) size.getWidth() * size.getHeight() <= maxPixels) {
                    return size;
                } else {
                    wideSizes.add(size);
                }
            }
        }
        if (wideSizes.size() > 0) {
            return wideSizes.get(0);
        } else {
            return eagerSorted.get(0);
        }
}
	public static int compare(int a, int b){
		return a < b ? -1 : a == b ? 0 : 1;
	}
}
