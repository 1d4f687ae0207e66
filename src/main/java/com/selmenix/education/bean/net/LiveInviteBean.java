package com.selmenix.education.bean.net;

import com.selmenix.education.resp.ResponseInfo;

/**
 * The link that invites someone to become a live's admin.
 */
public class LiveInviteBean extends ResponseInfo {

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
