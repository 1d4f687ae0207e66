/*
 * Wraps a HeadlineListBean for a list adapter and adds per-item UI state: the first and play flags
 * and a current progress value.
 */
package com.selmenix.education.bean.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.education.bean.net.HeadlineListBean;

/**
 * 类描述： 头条
 */
public class HeadListBean implements MultiItemEntity {

    /**
     * isFirst 上一次打开的
     * isPlay 暂停的
     */
    private boolean isFirst;
    private boolean isPlay;
    private int currentProgress;
    private HeadlineListBean listBean;

    /**
     * Progress is stored as given; no range is enforced.
     */
    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public HeadlineListBean getListBean() {
        return listBean;
    }

    public void setListBean(HeadlineListBean listBean) {
        this.listBean = listBean;
    }

    /**
     * Always 0, so under the MultiItemEntity contract every headline item uses the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
