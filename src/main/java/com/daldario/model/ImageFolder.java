package com.daldario.model;

import java.util.ArrayList;

/**
 * A folder of pictures in the picker. Two folders are the same when their paths are.
 */
public class ImageFolder {
    public String name;
    public String path;
    public Image cover;
    public ArrayList<Image> images;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageFolder)) {
            return false;
        }
        ImageFolder other = (ImageFolder) o;
        return path == null ? other.path == null : path.equalsIgnoreCase(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
