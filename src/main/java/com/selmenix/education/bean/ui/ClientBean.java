package com.selmenix.education.bean.ui;

/**
 * The device that signs in, sent as the "client" field; timezone is the raw offset in ms.
 */
public class ClientBean {

    private String platform;
    private String locale;
    private String name;
    private String osVersion;
    private String version;
    private int timezone;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
