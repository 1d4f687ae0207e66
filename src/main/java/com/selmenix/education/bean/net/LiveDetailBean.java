package com.selmenix.education.bean.net;

import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.entity.Gift;
import com.selmenix.education.resp.ResponseInfo;

import java.util.List;

/**
 * A live and its room: the gift catalogue, the tips line and the room's websocket address.
 */
public class LiveDetailBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private LiveBean live;
        private List<Gift> gifts;
        private String tips;
        private String websocket;
        private Object buyAction;

        public LiveBean getLive() {
            return live;
        }

        public List<Gift> getGifts() {
            return gifts;
        }

        public String getTips() {
            return tips;
        }

        public String getWebsocket() {
            return websocket;
        }

        public Object getBuyAction() {
            return buyAction;
        }
    }
}
