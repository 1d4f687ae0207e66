/*
 * Gives the profit presenter two success callbacks, one per request; errors arrive through the
 * inherited showErrorMessage.
 */
package com.selmenix.education.presenter.MnageCenter;

import com.selmenix.education.presenter.base.BaseView;
import com.selmenix.education.resp.FinanceResp;
import com.selmenix.education.resp.WithDHRecordResp;

public interface MyProfitView extends BaseView {
    void onHistorySuccess(WithDHRecordResp model);
    void onFinanceSuccess(FinanceResp model);
}
