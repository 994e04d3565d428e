// Stand-in for the common part of Umeng's share media (com.umeng.socialize.media), which no
// registry serves: a link or file with its title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The text handed to the share chooser: description and link, one per line. */
    public String toShareText() {
        StringBuilder text = new StringBuilder();
        append(text, description);
        append(text, toUrl());
        return text.toString();
    }

    protected static void append(StringBuilder text, String line) {
        if (line != null && line.length() > 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
    }
}
