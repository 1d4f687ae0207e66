/*
 * Response wrapper that adds one LiveBean result to the inherited response fields; the result is
 * null until set.
 */
package com.selmenix.education.resp;

import com.selmenix.education.bean.ui.LiveBean;

public class SaveLiveResp extends ResponseInfo {
    private LiveBean result;

    public LiveBean getResult() {
        return result;
    }

    public void setResult(LiveBean result) {
        this.result = result;
    }
}
