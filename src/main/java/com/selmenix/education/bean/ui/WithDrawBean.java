package com.selmenix.education.bean.ui;

/**
 * A withdrawal request, sent as the "withdraw" field; coin is in tenths of the shown unit.
 */
public class WithDrawBean {

    private int coin;
    private BankAccountBean bankAccount;

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setBankAccount(BankAccountBean bankAccount) {
        this.bankAccount = bankAccount;
    }

    public static class BankAccountBean {
        private String bankName;
        private String cardHolder;
        private String cardNo;

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
