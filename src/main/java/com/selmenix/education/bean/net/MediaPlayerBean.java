/*
 * Mutable holder for one audio item's playback: finish and read flags, total and current progress,
 * the position saved on stop, the ResourceBean being played, and the MediaPlayer, ProgressBar and
 * TextView that go with it. It has no logic; callers set and read each field, so keeping progress,
 * position and views consistent is up to them.
 */
package com.selmenix.education.bean.net;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 类描述：内容详情播放音频
 */
public class MediaPlayerBean {
    private boolean isFinish;//判断是否完成
    private int id;//判断播放
    private int total;//总的播放时间
    private int currenProgress;//当前的播放进度
    /**
     * Holding views here keeps them reachable for as long as this bean is, so a bean kept past its
     * screen also keeps that screen's views.
     */
    private ProgressBar progressBar;//播放进度
    private int curse;//播放的课件
    private boolean played;//前的课件是否已经浏览过
    /**
     * Stored apart from currenProgress; nothing in this class links or updates the two together.
     */
    private int playPosition;//停止播放时已播放的位置
    private boolean shouldAdd;//是否点击已读
    private ResourceBean resourceBean;
    /**
     * Only the reference is kept; nothing here starts, stops or releases the player.
     */
    private MediaPlayer mediaPlayer;
    private TextView countTv;

    public TextView getCountTv() {
        return countTv;
    }

    public void setCountTv(TextView countTv) {
        this.countTv = countTv;
    }

    public boolean isShouldAdd() {
        return shouldAdd;
    }

    public void setShouldAdd(boolean shouldAdd) {
        this.shouldAdd = shouldAdd;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public int getCurse() {
        return curse;
    }

    public void setCurse(int curse) {
        this.curse = curse;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public int getCurrenProgress() {
        return currenProgress;
    }

    public void setCurrenProgress(int currenProgress) {
        this.currenProgress = currenProgress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }
}
