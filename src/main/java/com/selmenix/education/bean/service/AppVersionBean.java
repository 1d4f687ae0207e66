package com.selmenix.education.bean.service;

import java.io.Serializable;

/**
 * The update check's answer: the latest version, where to download it and what it brings.
 * Serializable because it is handed to the update dialog in an intent.
 */
public class AppVersionBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String version;
        private String url;
        private String notes;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getNotes() {
            return notes;
        }
    }
}
