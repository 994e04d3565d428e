// Stand-in for Umeng's video media (com.umeng.socialize.media.UMVideo), which no registry serves:
// the video's URL and the page that plays it, which is the link shared when set.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    private String h5Url;

    public UMVideo(String url) {
        super(url);
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    @Override
    public String toShareText() {
        StringBuilder text = new StringBuilder();
        append(text, description);
        append(text, h5Url != null && h5Url.length() > 0 ? h5Url : url);
        return text.toString();
    }
}
