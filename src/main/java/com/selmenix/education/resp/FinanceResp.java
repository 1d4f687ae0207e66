/*
 * Carries the finance result under the ResponseInfo error envelope: the remaining and the gained
 * coin amounts, as doubles read through getters.
 */
package com.selmenix.education.resp;

/**
 * The trainer's finances, in tenths of the shown unit.
 */
public class FinanceResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private double leftCoin;
        private double gainCoin;

        public double getLeftCoin() {
            return leftCoin;
        }

        public double getGainCoin() {
            return gainCoin;
        }
    }
}
