package com.selmenix.education.bean.net;

import com.selmenix.education.resp.ResponseInfo;

import java.util.List;

/**
 * A page of a live's share ranking: each viewer with the number of shares.
 */
public class LiveShareRankBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        private String marker;

        public List<ListBean> getList() {
            return list;
        }

        public String getMarker() {
            return marker;
        }

        public static class ListBean {
            private UserBean user;
            private int count;

            public UserBean getUser() {
                return user;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
