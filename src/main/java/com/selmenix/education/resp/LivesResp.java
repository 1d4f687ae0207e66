package com.selmenix.education.resp;

import com.selmenix.education.bean.ui.LiveBean;

/**
 * Live list page.
 */
public class LivesResp extends ListResp<LiveBean> {
}
