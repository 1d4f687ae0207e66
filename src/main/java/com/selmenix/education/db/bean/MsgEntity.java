package com.selmenix.education.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A pushed message kept in the local database; readed is 0 while unread.
 */
@Entity
public class MsgEntity {

    @Id
    private Long id;
    private String avater;
    private String content;
    private String trainerId;
    private String msgId;
    private String time;
    private String title;
    private String type;
    private long userid;
    private Long readed;

    public MsgEntity() {
    }

    public MsgEntity(Long id, String avater, String content, String trainerId, String msgId, String time,
                     String title, String type, long userid, Long readed) {
        this.id = id;
        this.avater = avater;
        this.content = content;
        this.trainerId = trainerId;
        this.msgId = msgId;
        this.time = time;
        this.title = title;
        this.type = type;
        this.userid = userid;
        this.readed = readed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public Long getReaded() {
        return readed;
    }

    public void setReaded(Long readed) {
        this.readed = readed;
    }
}
