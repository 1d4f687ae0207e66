package com.selmenix.education.resp;

import com.selmenix.education.bean.net.LeanAskListBean;

/**
 * Question roster page.
 */
public class AnswerResp extends ListResp<LeanAskListBean> {
}
