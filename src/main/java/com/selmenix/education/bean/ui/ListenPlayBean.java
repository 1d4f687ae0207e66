/*
 * Holds what is currently playing in listen mode: the item id as a String, its ResourceBean, a
 * progress value and the title, with plain accessors and no checks.
 */
package com.selmenix.education.bean.ui;

public class ListenPlayBean {
    //正在播放的课件id
    private String playId;
    //视频时间
    private ResourceBean resourceBean;
    //播放进度
    private int currentPro;
    //播放标题
    private String title;

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * Returns the ResourceBean object itself, not a time value; any duration must be read from it.
     */
    public ResourceBean getResourceBean() {
        return resourceBean;
    }

    public void setResourceBean(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
    }

    public int getCurrentPro() {
        return currentPro;
    }

    public void setCurrentPro(int currentPro) {
        this.currentPro = currentPro;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
