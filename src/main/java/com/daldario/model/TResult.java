package com.daldario.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures one take or pick gave: all of them, and the first as tImage.
 */
public class TResult {
    public List<TImage> imageList;
    public TImage tImage;

    public static TResult of(List<TImage> images) {
        TResult result = new TResult();
        result.imageList = new ArrayList<>(images);
        result.tImage = images.isEmpty() ? null : images.get(0);
        return result;
    }
}
