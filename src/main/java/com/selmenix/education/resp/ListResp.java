package com.selmenix.education.resp;

import java.util.List;

/**
 * A page of a list: result{list, marker, hasMore}, where marker is the cursor of the next page.
 */
public class ListResp<T> extends ResponseInfo {

    private ResultBean<T> result;

    public ResultBean<T> getResult() {
        return result;
    }

    public static class ResultBean<T> {
        private List<T> list;
        private String marker;
        private boolean hasMore;

        public List<T> getList() {
            return list;
        }

        public String getMarker() {
            return marker;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
