/*
 * Carries a gift's id, name and coin cost, which have only getters here, and the sender's id, name
 * and picture, which are filled in through setters.
 */
package com.selmenix.education.entity;

/**
 * A gift of the live room's catalogue; the room sets who sent it before animating it.
 */
public class Gift {

    private String id;
    private String name;
    /**
     * The cost as a whole number of coins; a gift whose cost was never filled in reads 0.
     */
    private int coin;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCoin() {
        return coin;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public void setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
    }
}
