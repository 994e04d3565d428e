// Stand-in for Umeng's music media (com.umeng.socialize.media.UMusic), which no registry serves.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public UMusic(String url) {
        super(url);
    }
}
