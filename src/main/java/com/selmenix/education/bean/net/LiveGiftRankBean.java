package com.selmenix.education.bean.net;

import com.selmenix.education.resp.ResponseInfo;

import java.util.List;

/**
 * A page of a live's gift ranking: each viewer with the coins given.
 */
public class LiveGiftRankBean extends ResponseInfo {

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
            private int coin;

            public UserBean getUser() {
                return user;
            }

            public int getCoin() {
                return coin;
            }
        }
    }
}
