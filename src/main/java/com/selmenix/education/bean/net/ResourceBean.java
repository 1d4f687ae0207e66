package com.selmenix.education.bean.net;

/**
 * An uploaded audio file: its url, duration in seconds, size in bytes and storage place.
 */
public class ResourceBean {

    private String url;
    private int duration;
    private int size;
    private UriBean uri;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUri(UriBean uri) {
        this.uri = uri;
    }
}
