package com.selmenix.education.bean.net;

/**
 * Where an uploaded file is stored.
 */
public class UriBean {

    private String bucket;
    private String key;
    private String vendor;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
