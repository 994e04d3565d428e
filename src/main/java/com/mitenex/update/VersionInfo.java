/*
 * Holds the server's update reply: version string, release notes, download URL and an int flag
 * where 0 means forced; an unset flag keeps int's default 0 and so reads as forced.
 */
package com.mitenex.update;

import java.util.List;

public class VersionInfo {
    private String version;
    /**
     * 升级标志位
     * 0：强制升级
     */
    private int flag;
    private UpdateDetail detail;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public boolean isForce() {
        return flag == 0;
    }

    public UpdateDetail getDetail() {
        return detail;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public class UpdateDetail {
        private List<String> notes;

        public List<String> getNotes() {
            return notes;
        }
    }
}
