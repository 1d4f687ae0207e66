package com.selmenix.education.bean.ui;

/**
 * A withdrawal record (type 1), or a month's header row (type 0) that the profit screen makes.
 * state: 1 pending, 2 rejected, 3 paid.
 */
public class ProfitHistoryBean {

    private double amount;
    private String createdAt;
    private int state;
    private String showDate;
    private int type;

    public double getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getState() {
        return state;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
