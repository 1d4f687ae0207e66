/*
 * Declares callbacks for the withdrawal screen: the result of submitting a withdrawal and the
 * finance data requested for the amount display.
 */
package com.selmenix.education.presenter.MnageCenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.resp.SuccessResp;

public interface WithDrawMoneyView extends BaseView {
    void onSuccess(SuccessResp model);
    void onGetAmount(FinanceResp model);
}
