/*
 * Serializable description of one live session. It holds counters, state codes, play URLs in three
 * forms, start and end times kept as strings, the trainer, a product list, and a nested
 * DetailsBean with images and a video. It holds data only; no field is parsed, checked or derived
 * here, so callers decide which URL to use and how to read the codes.
 */
package com.selmenix.education.bean.ui;

import com.selmenix.education.bean.net.TrainerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播bean
 */

public class LiveBean implements Serializable {

    private int giftGain;
    private String orientation;
    /**
     * streamState and state are separate int codes; this class defines no values for either.
     */
    private int streamState;
    /**
     * privacy is a String here while PublishLiveBean uses an int, so values must be converted when
     * moving between the two.
     */
    private String privacy;

    private DetailsBean details;
    private String bimg;
    /**
     * hlsPlayUrl, playbackUrl and rtmpPlayUrl are independent; nothing here picks one, and each
     * stays null until its setter is called.
     */
    private String hlsPlayUrl;
    private String playbackUrl;

    private String rtmpPlayUrl;
    private int coin;
    /**
     * endAt and startAt are raw strings; comparing or formatting them needs parsing outside this
     * class.
     */
    private String endAt;
    private int id;
    private String img;
    private int joinNum;
    private String locality;
    private int remind;
    private String startAt;
    private int state;
    private String title;
    /**
     * Serializing a LiveBean also writes trainer, details and products, so TrainerBean,
     * ProductBean and the List used must be serializable too, or ObjectOutputStream throws
     * NotSerializableException.
     */
    private TrainerBean trainer;
    private int type;
    private int visitNum;
    private List<ProductBean> products;

    public int getStreamState() {
        return streamState;
    }

    public void setStreamState(int streamState) {
        this.streamState = streamState;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this bean; it is null
     * until setProducts is called.
     */
    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public int getGiftGain() {
        return giftGain;
    }

    public void setGiftGain(int giftGain) {
        this.giftGain = giftGain;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public String getBimg() {
        return bimg;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public String getHlsPlayUrl() {
        return hlsPlayUrl;
    }

    public void setHlsPlayUrl(String hlsPlayUrl) {
        this.hlsPlayUrl = hlsPlayUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }


    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public void setRtmpPlayUrl(String rtmpPlayUrl) {
        this.rtmpPlayUrl = rtmpPlayUrl;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    /**
     * Static nested, so it carries no reference to an outer LiveBean, and Serializable because
     * LiveBean's details field is written along with it.
     */
    public static class DetailsBean implements Serializable {
        private List<String> imgs;
        private String video;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Returns the stored image list directly; it may be null.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }
    }
}
