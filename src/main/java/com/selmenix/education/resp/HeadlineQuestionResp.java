package com.selmenix.education.resp;

import com.selmenix.education.bean.net.HeadlineListBean;

/**
 * Headline roster page.
 */
public class HeadlineQuestionResp extends ListResp<HeadlineListBean> {
}
