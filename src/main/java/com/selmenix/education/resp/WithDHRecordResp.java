package com.selmenix.education.resp;

import com.selmenix.education.bean.ui.ProfitHistoryBean;

/**
 * Withdrawal history page.
 */
public class WithDHRecordResp extends ListResp<ProfitHistoryBean> {
}
