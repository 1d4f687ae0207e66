/*
 * Holds a pushed IM message as Gson reads it from JSON: a type, the snapshot text, and a payload
 * nesting the question with its trainer and user. There are no setters; Gson fills the fields by
 * name, so renaming a field stops that JSON key from being read, and any key missing from the JSON
 * leaves its field null.
 */
package com.selmenix.education.ui.msg.bean;

/**
 * A pushed message as the IM server sends it: {type, snapshot, payload{question{...}}}.
 */
public class MessageItemBean {

    private String type;
    /**
     * NotificationUtils shows this text as the notification's body.
     */
    private String snapshot;
    /**
     * Null when the JSON has no payload key, so getPayload().getQuestion() needs a check first.
     */
    private PayloadBean payload;

    /** e.g. "question_ask" for a new question to answer */
    public String getType() {
        return type;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {
        private QuestionBean question;

        public QuestionBean getQuestion() {
            return question;
        }
    }

    public static class QuestionBean {
        private String id;
        private String content;
        private String createdAt;
        private TrainerBean trainer;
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

        public TrainerBean getTrainer() {
            return trainer;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class TrainerBean {
        /**
         * An int here, while the user id is a long and the question id a String.
         */
        private int id;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class UserBean {
        private long id;

        public long getId() {
            return id;
        }
    }
}
