package com.selmenix.education.bean.ui;

/**
 * A live not started yet, as the home screen lists it.
 */
public class LiveListItemBean {

    private int id;
    private String img;
    private int coin;
    private int giftGain;
    private String hlsPlayUrl;
    private String rtmpPlayUrl;
    private String startAt;
    private String endAt;
    private String locality;
    private int orientation;
    private String title;
    private int state;
    private int type;
    private int visitNum;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getCoin() {
        return coin;
    }

    public int getGiftGain() {
        return giftGain;
    }

    public String getHlsPlayUrl() {
        return hlsPlayUrl;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getLocality() {
        return locality;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getVisitNum() {
        return visitNum;
    }
}
