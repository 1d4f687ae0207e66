/*
 * Keeps one shared audio player for chapter playback and remembers, per chapter id, how far
 * listening got. addOrPause finds or adds the chapter's saved entry and copies its stored seconds
 * into currentProgress. It then either prepares the player on a worker thread and posts message 1,
 * or pauses. mHandler runs playData on its own thread: playData starts the track, seeks to the
 * saved second and attaches a completion listener that reports to the registered
 * SingleAudioCallback. saveOldData writes the live position, in seconds, back into the matching
 * entry, and judgeIsPlaying and getPlayPro expose that state.
 */
package com.selmenix.education.ui.module;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.selmenix.education.bean.net.MediaPlayerBean;
import com.selmenix.education.bean.ui.ChapterBean;
import com.selmenix.education.bean.ui.ChapterPartsBean;
import com.selmenix.education.bean.ui.ListenListBean;
import com.selmenix.education.bean.ui.ListenPlayBean;
import com.selmenix.education.bean.ui.ResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 听音频管理的工具类
 */
public class ListenMediaIns {
    /**
     * Created lazily without locking, so getInstance should be called from one thread.
     */
    private static ListenMediaIns instance;
    //保存播放数据
    private List<ListenPlayBean> listenPlays = new ArrayList<>();
    private ChapterBean musicPlayBean;
    private Context context;
    /**
     * Seconds to seek to when playData next runs. addOrPause sets it from the saved entry, or
     * leaves it 0 for a chapter not seen before.
     */
    private int currentProgress;
    /**
     * Holds the one MediaPlayer shared by every chapter, with its resource, id and totals.
     * localMediaFlush replaces the player here.
     */
    private MediaPlayerBean mediaBean = new MediaPlayerBean();
    //临时判断标记
    private ChapterBean chapterBeanTemp = new ChapterBean();
    private List<ListenPlayBean> continuePlay = new ArrayList<>();

    public static ListenMediaIns getInstance() {
        if (instance == null) {
            instance = new ListenMediaIns();
        }
        return instance;
    }

    public ChapterBean getMusicPlayBean() {
        return musicPlayBean;
    }

    /**
     * Entries are matched by chapter id with equals. An entry is added only when none matches, so
     * each id appears at most once in listenPlays.
     */
    public void addOrPause(boolean isPlay, ChapterBean chapterBean, Context context) {
        currentProgress = 0;
        for (int i = 0; i < listenPlays.size(); i++) {
            //说明以前已经创建过
            if (listenPlays.get(i).getPlayId().equals(chapterBean.getId())) {
                chapterBeanTemp.setId(chapterBean.getId());
                // Restores the seconds saved by saveOldData. For example, a stored 65 makes
                // playData seek to 65000 ms.
                currentProgress = listenPlays.get(i).getCurrentPro();
                seeKToPlayOrPause(isPlay, context, chapterBean);
                return;
            }
        }
        //如果没有，往里添加
        listenPlays.add(getNewPlayData(chapterBean));
        // The new entry has default progress, and currentProgress is still 0 from the reset above,
        // so playback starts at the beginning.
        seeKToPlayOrPause(isPlay, context, chapterBean);
    }

    /**
     * Only the play id is filled in; progress keeps the bean's default until saveOldData writes
     * it.
     */
    private ListenPlayBean getNewPlayData(ChapterBean chapterBean) {
        ListenPlayBean listenPlayBean = new ListenPlayBean();
        listenPlayBean.setPlayId(chapterBean.getId());
        return listenPlayBean;
    }

    private ListenPlayBean converUiPlay(ChapterBean chapterBean) {
        //当前播放进度
        int currentPosition = mediaBean.getMediaPlayer().getCurrentPosition();
        int dutation = 0;
        for (int i = 0; i < chapterBean.getParts().size(); i++) {
            dutation += chapterBean.getParts().get(i).getResource().getDuration();
        }
        //进度值
        int currentPro = currentPosition / dutation;
        ListenPlayBean listenPlayBean = new ListenPlayBean();
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setDuration(dutation);
        listenPlayBean.setResourceBean(resourceBean);
        listenPlayBean.setPlayId(chapterBean.getId());
        listenPlayBean.setCurrentPro(currentPro);
        return listenPlayBean;
    }

    /**
     * When playing, the player is prepared on a worker thread because prepare() blocks until the
     * source is ready. Message 1 then makes playData run on mHandler's thread. When pausing, a
     * pending message 1 is dropped, and nothing else happens unless audio is actually playing.
     */
    private void seeKToPlayOrPause(final boolean isPlay, final Context context, final ChapterBean chapterBean) {
        if (isPlay) {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // One preparation at a time, and none while the main thread uses the player.
                    synchronized (ListenMediaIns.this) {
                        mediaBean.setResourceBean(getResourceBean(chapterBean.getParts()));
                        // The chapter id must parse as an int, or NumberFormatException is thrown
                        // on the worker thread.
                        mediaBean.setId(Integer.parseInt(chapterBean.getId()));
                        localMediaFlush(context);
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                }
            });
            mThread.start();
        } else {
            // Waits for a preparation under way, and drops the play it would start.
            synchronized (this) {
                mHandler.removeMessages(1);
                if (mediaBean.getMediaPlayer() != null && mediaBean.getMediaPlayer().isPlaying()) {
                    mediaBean.getMediaPlayer().pause();
                }
            }
        }
    }

    //获取音频bean
    private com.selmenix.education.bean.net.ResourceBean getResourceBean(List<ChapterPartsBean.ResultBean.PartBean> parts) {
        com.selmenix.education.bean.net.ResourceBean resourceBean = new com.selmenix.education.bean.net.ResourceBean();
        // Each pass overwrites the same three fields, so the returned bean describes only the last
        // part. With an empty list, none of the setters is called.
        for (int i = 0; i < parts.size(); i++) {
            resourceBean.setDuration(parts.get(i).getResource().getDuration());
            resourceBean.setUrl(parts.get(i).getResource().getUrl());
            resourceBean.setSize(parts.get(i).getResource().getSize());
        }
        return resourceBean;
    }

    /**
     * The current player is handed over so initMediaPlayUrl can reset and reuse it. An empty or
     * unplayable url leaves the player null, and playData then plays nothing.
     */
    private void localMediaFlush(Context context) {
        MediaPlayer mediaPlayer = null;
        //开始初始化mediaplayer
        mediaPlayer = MeCenterConvertLAskData.initMediaPlayUrl(mediaBean.getMediaPlayer(), mediaBean.getResourceBean().getUrl(), context);
        //重新刷新状态
        mediaBean.setFinish(true);
        //设置当前播放进度
        mediaBean.setCurrenProgress(0);
        //总进度
        mediaBean.setTotal(mediaBean.getResourceBean().getDuration());
        mediaBean.setMediaPlayer(mediaPlayer);
    }

    //开始播放
    private synchronized void playData() {
        // No player (an empty or unplayable url): the caller hears that playing has ended.
        if (mediaBean.getMediaPlayer() == null) {
            singleAudioCallback.stausCallback();
            return;
        }
        mediaBean.getMediaPlayer().start();
        // currentProgress is in seconds and seekTo takes milliseconds, so a saved 65 seeks to
        // 65000.
        mediaBean.getMediaPlayer().seekTo(currentProgress * 1000);
        // Attached on every play because the same player object can be reused across chapters;
        // setting a listener replaces the earlier one.
        complete();
    }

    /**
     * Stores the position in whole seconds, truncating: 65400 ms becomes 65. If the player is
     * paused or stopped, 0 is stored, so that chapter restarts from the beginning next time.
     */
    public synchronized void saveOldData(String id) {
        for (int i = 0; i < listenPlays.size(); i++) {
            if (id.equals(listenPlays.get(i).getPlayId())) {
                if (mediaBean.getMediaPlayer().isPlaying()) {
                    //获得当前播放位置
                    int progress = mediaBean.getMediaPlayer().getCurrentPosition();
                    listenPlays.get(i).setCurrentPro(progress / 1000);
                } else {
                    listenPlays.get(i).setCurrentPro(0);
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler, so it delivers to the Looper of the thread that first
     * calls getInstance. That thread must have a Looper, as the main thread does, or construction
     * throws.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    playData();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns the int id of the chapter loaded in the shared player while it plays. Returns -1
     * when it is paused or stopped, or when there is no player.
     */
    public synchronized int judgeIsPlaying() {
        if (mediaBean.getMediaPlayer() != null && mediaBean.getMediaPlayer().isPlaying()) {
            return mediaBean.getId();
        }
        return -1;
    }

    /**
     * Builds a new list on each call, with one item per saved chapter in insertion order. Ids are
     * parsed to int, so a non-numeric id throws NumberFormatException. Progress becomes a decimal
     * string of seconds.
     */
    public List<ListenListBean> getPlayPro() {
        List<ListenListBean> uiList = new ArrayList<>();
        for (int i = 0; i < listenPlays.size(); i++) {
            ListenListBean listBean = new ListenListBean();
            listBean.setId(Integer.parseInt(listenPlays.get(i).getPlayId()));
            listBean.setCurrentPro(listenPlays.get(i).getCurrentPro() + "");
            uiList.add(listBean);
        }
        return uiList;
    }

    private SingleAudioCallback singleAudioCallback;

    //音频播放完成，监听
    public void complete() {
        // Calls whatever callback setSingleCallBack stored when the track ends. Because
        // initMediaPlayUrl turns looping off, it fires once at the end rather than never.
        mediaBean.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                singleAudioCallback.stausCallback();
            }
        });
    }

    public interface SingleAudioCallback {
        //此接口用作单个音频播放完成的一个监听
        void stausCallback();
    }

    /**
     * Replaces any earlier callback. The same callback serves both track completion and the
     * no-player case in playData.
     */
    public void setSingleCallBack(SingleAudioCallback callBack) {
        singleAudioCallback = callBack;
    }

}
