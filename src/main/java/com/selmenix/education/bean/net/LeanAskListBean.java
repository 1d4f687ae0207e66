package com.selmenix.education.bean.net;

/**
 * A question asked of the trainer. state: 1 waiting, 2 answered, 3 overdue, 4 refused.
 */
public class LeanAskListBean {

    private String id;
    private String content;
    private String createdAt;
    /**
     * The asker's price, in tenths of the shown unit.
     */
    private int coin;
    private int state;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCoin() {
        return coin;
    }

    public int getState() {
        return state;
    }

    public UserBean getUser() {
        return user;
    }
}
