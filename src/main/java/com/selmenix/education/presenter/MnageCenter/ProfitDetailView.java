/*
 * Declares the single success callback for the profit detail request, which receives the finance
 * response.
 */
package com.selmenix.education.presenter.MnageCenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.FinanceResp;

public interface ProfitDetailView extends BaseView {
    void onSuccess(FinanceResp model);
}
