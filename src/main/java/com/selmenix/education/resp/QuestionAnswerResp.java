/*
 * Response wrapper whose result is a single question entry; AQDetailActivity reads its state and
 * shows it as the only list item.
 */
package com.selmenix.education.resp;

import com.selmenix.education.bean.net.LeanAskListBean;

public class QuestionAnswerResp extends ResponseInfo {
    private LeanAskListBean result;

    public LeanAskListBean getResult() {
        return result;
    }

    public void setResult(LeanAskListBean result) {
        this.result = result;
    }
}
