package com.selmenix.education.bean.net;

import java.io.Serializable;

/**
 * The signed-in trainer. Serializable because LiveBean holds one.
 */
public class TrainerBean implements Serializable {

    private int id;
    private String name;
    private String avatar;
    private String title;
    private int followerNum;
    private SettingsBean settings;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFollowerNum() {
        return followerNum;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public static class SettingsBean implements Serializable {
        /**
         * The lowest price of a question, in tenths of the shown unit.
         */
        private int questionMinCoin;

        public int getQuestionMinCoin() {
            return questionMinCoin;
        }

        public void setQuestionMinCoin(int questionMinCoin) {
            this.questionMinCoin = questionMinCoin;
        }
    }
}
