package com.selmenix.education.bean.net;

import com.selmenix.education.resp.ListResp;

/**
 * A page of a live's admins.
 */
public class LiveAdminListBean extends ListResp<UserBean> {
}
