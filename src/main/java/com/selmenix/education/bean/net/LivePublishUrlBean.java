package com.selmenix.education.bean.net;

import com.selmenix.education.resp.ResponseInfo;

/**
 * The address the camera pushes the live stream to.
 */
public class LivePublishUrlBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
