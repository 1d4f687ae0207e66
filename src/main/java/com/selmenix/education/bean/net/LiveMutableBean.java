package com.selmenix.education.bean.net;

import com.selmenix.education.resp.ResponseInfo;

/**
 * A live's changing figures; nextTick is the seconds until the next poll, 0 or less for none.
 */
public class LiveMutableBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int visitNum;
        private int giftGain;
        private int nextTick;

        public int getVisitNum() {
            return visitNum;
        }

        public int getGiftGain() {
            return giftGain;
        }

        public int getNextTick() {
            return nextTick;
        }
    }
}
