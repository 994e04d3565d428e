package com.mitenex.qxdlife.model;

/**
 * Banner answers (index/slideNav) are lists of {@link Data}.
 */
public class HomeBannerBean {

    public static class Data {
        public String imageUrl;
        private String targetUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }
}
