package com.selmenix.education.ui.module;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 我的学习(listenAsk)数据转换,用作数据初始化
 */
public class MeCenterConvertLAskData {

    /**
     * Always builds a new looping player. An empty url, or an IOException while preparing, gives
     * null.
     */
    private static MediaPlayer initMediaPlay(String url, Context mContext) {
        MediaPlayer mediaPlayer = null;
        if (TextUtils.isEmpty(url)) {
            mediaPlayer = null;
        } else {
            mediaPlayer = new MediaPlayer();
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(mContext, Uri.parse(url));
                mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        return mediaPlayer;
    }

    /**
     * Reuses the given player when there is one. It is reset first so setDataSource is allowed
     * whatever state the player was in. prepare() blocks, so call this off the main thread.
     * Looping is off so the completion listener fires. An empty url, or an IOException while
     * preparing, releases the player and gives null.
     */
    public static MediaPlayer initMediaPlayUrl(MediaPlayer mediaPlayer, String url, Context mContext) {
        if (TextUtils.isEmpty(url)) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(mContext, Uri.parse(url));
                mediaPlayer.prepare();
                mediaPlayer.setLooping(false);
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        return mediaPlayer;
    }

}
