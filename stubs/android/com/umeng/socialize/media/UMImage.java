// Stand-in for Umeng's image media (com.umeng.socialize.media.UMImage), which no registry serves:
// an image given by URL (shared as its link) or by drawable resource (used as a thumbnail).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, int resId) {
        super(null);
    }
}
