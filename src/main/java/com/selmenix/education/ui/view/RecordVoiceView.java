/*
 * Drives a record-then-review voice panel whose views come from a dialog window. A tap on the
 * record icon runs a three-step countdown through the handler, then starts MP3 capture into one
 * fixed file while a runnable refreshes the elapsed time every 100 ms. The first tap on the play
 * frame ends the recording and prepares a MediaPlayer on that file; later taps toggle playback
 * while handler message 1 advances a round progress bar in 200 ms steps. Cancel and re-record both
 * ask for confirmation and then rebuild the recorder, and confirm passes the path and duration to
 * the listener.
 */
package com.selmenix.education.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.DateUtils;
import com.selmenix.education.widget.RoundProgressbarWithProgress;
import com.selmenix.education.widget.dialog.CommomDialog;
import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;

public class RecordVoiceView {
    private Context context;
    private Animation animation;
    /**
     * Countdown value; post-decrement shows 3, then 2, then 1, and countTime starts recording when
     * it reads 0, so capture begins about three seconds after the tap.
     */
    private int count = 3;
    TextView recordingTimeTv;
    ImageView reRecordIv;
    TextView recordTimeTv;
    ImageView recordCountIv;
    RelativeLayout isRecordingRl;
    FrameLayout recordPlayPuaseFl;
    RoundProgressbarWithProgress progress;
    private boolean isPlaying;
    private MediaPlayer mPlayer = null;
    private String FileName = null;
    private boolean isCancled;
    ImageView recordPlayIv;
    private IRecordOnclickListener mListener;
    ImageView cancleRecordIv;
    ImageView comfirmRecordIv;
    private MP3Recorder mRecorder;
    /**
     * True while no finished recording is loaded, so the play frame's next tap finishes one;
     * recordFinish clears it and cancleRecord sets it again.
     */
    boolean isRecordFinish = true;
    /**
     * Elapsed seconds shown while recording, raised by 0.1 per tick and zeroed by stopCountTime.
     */
    private Double accountTime = 0.0;
    /**
     * Gate for the timer runnable, set in startRecord and cleared by stopCountTime.
     */
    private boolean isAddTime;

    /**
     * 定时器
     **/
    Handler timeHandler = new Handler();
    /**
     * Each tick while the gate is set adds 0.1 s, shows the time and reposts itself 100 ms later,
     * so ten ticks make one second; once the gate is cleared the next tick stops the chain.
     */
    Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (isAddTime) {
                accountTime += 0.1;
                if (recordingTimeTv != null) {
                    if (recordingTimeTv.getVisibility() == View.GONE) {
                        recordingTimeTv.setVisibility(View.VISIBLE);
                    }
                }
                recordingTimeTv.setText(DateUtils.convertSecondToMinute(accountTime));
                timeHandler.postDelayed(this, 100);
            } else {
                stopCountTime();
                timeHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * Message 0 is one countdown step and message 1 one playback progress step; both re-post
     * themselves with a delay, which is why removeHandler clears both codes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                countTime();
            } else if (msg.what == 1) {
                playerCount();
            }
        }
    };

    /**
     * Views must be found before initRecorder attaches listeners to them, and FileName must be set
     * before the recorder is built on it.
     */
    public RecordVoiceView(Context ctx, Window window) {
        this.context = ctx;
        initView(window);
        initFileName();
        initRecorder();
        initPlayer();
    }

    private void initView(Window window) {
        recordingTimeTv = (TextView) window.findViewById(R.id.recording_time_tv);
        reRecordIv = (ImageView) window.findViewById(R.id.re_record_iv);
        recordTimeTv = (TextView) window.findViewById(R.id.click_record_tv);
        recordCountIv = (ImageView) window.findViewById(R.id.record_iv);
        isRecordingRl = (RelativeLayout) window.findViewById(R.id.is_recording_rl);
        recordPlayPuaseFl = (FrameLayout) window.findViewById(R.id.record_fl);
        cancleRecordIv = (ImageView) window.findViewById(R.id.cancle_record);
        comfirmRecordIv = (ImageView) window.findViewById(R.id.comfirm_record);
        recordPlayIv = (ImageView) window.findViewById(R.id.record_play_iv);
        progress = (RoundProgressbarWithProgress) window.findViewById(R.id.round_progress_bar);
        // The bar stays hidden until playback starts.
        progress.setVisibility(View.GONE);


        reRecordIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReCancleDialog(context.getString(R.string.is_re_record));
            }
        });

        window.findViewById(R.id.cancle_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReCancleDialog(context.getString(R.string.is_cancle));
            }
        });

        window.findViewById(R.id.comfirm_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertAudio();
            }
        });
    }

    private void showReCancleDialog(String msg) {
        CommomDialog reCancleDialog = new CommomDialog(context, R.style.dialog, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    cancleRecord();
                    dialog.dismiss();
                }
            }
        });
        reCancleDialog.setTitle("").show();
    }

    private void initPlayer() {
        mPlayer = new MediaPlayer();
    }

    private void initFileName() {
        // One fixed file, so each recording overwrites the last; the recorder, the player and the
        // upload all use this path.
        FileName = CommonUtils.getAppDirPath() + "/audiorecordtest.mp3";
    }

    private void initRecorder() {
        initReCorder();
        initRecorderView();
    }

    private void initRecorderView() {
        recordPlayPuaseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRecordFinish) {
                    saveDataView();
                } else {
                    startListenOrPuase();
                }
            }
        });

        recordCountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts from 3; a pending message 0 is removed first so a second tap does not
                // run two countdowns at once.
                count = 3;
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                recordTimeTv.setText(count-- + "");
                recordTimeTv.startAnimation(animation);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        animation = AnimationUtils.loadAnimation(context, R.anim.count_down_exit);
    }

    /**
     * Stops a running capture before the instance is replaced, then resets the timer, which also
     * hides the time text.
     */
    private void initReCorder() {
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                mRecorder.stop();
            }
        }
        mRecorder = new MP3Recorder(new File(FileName));
        stopCountTime();
    }

    /**
     * Order matters: recordFinish stops capture before playerMp3 prepares the file, and the frame
     * switches to playback mode only after that.
     */
    private void saveDataView() {
        showRecordFinishView();
        recordFinish();
        initPlayerFinish();
        showReCordView(true, false);
    }

    /**
     * Shows or hides the re-record and cancel icons independently.
     */
    private void showReCordView(boolean reCordShow, boolean cancle) {
        reRecordIv.setVisibility(reCordShow ? View.VISIBLE : View.GONE);
        cancleRecordIv.setVisibility(cancle ? View.VISIBLE : View.GONE);
    }

    private void convertAudio() {
        // getDuration is in milliseconds, so integer division gives whole seconds, e.g. 4,750 ms
        // becomes 4.
        mListener.uploadDataResource(FileName, mPlayer.getDuration() / 1000);
    }

    private void initPlayerFinish() {
        // After playback ends the panel returns to idle: progress reset and hidden, pause image
        // restored, so the next tap plays from the start.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isPlaying = false;
                progress.setProgress(0);
                progress.setVisibility(View.GONE);
                puaseRecord(R.mipmap.record_puase);
            }
        });
    }

    /**
     * Flags and icon are chosen from the player's state before playOrPuase flips it; starting also
     * begins the 200 ms progress loop.
     */
    private void startListenOrPuase() {
        if (mPlayer.isPlaying()) {
            isPlaying = false;
            puaseRecord(R.mipmap.record_puase);
        } else {
            isPlaying = true;
            handler.sendEmptyMessageDelayed(1, 200);
            puaseRecord(R.mipmap.record_play);
        }
        playOrPuase();
    }

    private void puaseRecord(int res) {
        recordPlayIv.setBackgroundResource(res);
    }

    private void showRecordFinishView() {
        cancleRecordIv.setVisibility(View.VISIBLE);
        comfirmRecordIv.setVisibility(View.VISIBLE);
        recordTimeTv.setText(context.getString(R.string.click_start_listen));
        puaseRecord(R.mipmap.record_puase);
    }

    /**
     * Shows the current count and then decrements it.
     */
    public void showNextCount() {
        recordTimeTv.setText(count-- + "");
        recordTimeTv.startAnimation(animation);
    }

    /**
     * Returns the panel to the record button: capture stops, the time is reset and a fresh
     * recorder replaces the nulled one, so the next countdown can record again.
     */
    private void cancleRecord() {
        isCancled = true;
        cancleRecordIv.setVisibility(View.GONE);
        comfirmRecordIv.setVisibility(View.GONE);
        isRecordingRl.setVisibility(View.GONE);
        recordTimeTv.setText(R.string.click_record_now);
        isRecordFinish = true;
        stopRecord();
        initReCorder();
        showReCordView(false, false);
    }

    /**
     * Nulling the recorder makes getBackStatus report false until initReCorder builds a new one.
     */
    private void stopRecord() {
        if (mRecorder != null) {
            mRecorder.stop();
        }
        mRecorder = null;
        stopCountTime();
    }

    /**
     * reset returns the player to idle so a new data source can be set each time; prepare runs
     * synchronously. A failure is only logged, and the progress maximum is still taken from
     * getDuration.
     */
    private void playerMp3() {
        try {
            mPlayer.reset();
            mPlayer.setDataSource(FileName);
            mPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("MediaPlayer", "播放失败");
        }
        progress.setMax(mPlayer.getDuration());
    }

    /**
     * Each step adds 200, matching the 200 ms repost delay, so the value follows playback time
     * against a maximum in milliseconds; a 3,000 ms clip fills the bar after 15 steps. When
     * playback is paused the loop stops and the bar hides.
     */
    private void playerCount() {
        if (isPlaying) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(progress.getProgress() + 200);
            puaseRecord(R.mipmap.record_play);
            handler.sendEmptyMessageDelayed(1, 200);
        } else {
            puaseRecord(R.mipmap.record_puase);
            progress.setVisibility(View.GONE);
        }
    }

    private void recordFinish() {
        stopRecord();
        playerMp3();
        isRecordFinish = false;
    }

    private void playOrPuase() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    /**
     * Runs one second after each countdown step; at zero it resets the count for the next round
     * and starts capture.
     */
    private void countTime() {
        if (count == 0) {
            recordTimeTv.setText(context.getString(R.string.is_recording));
            count = 3;
            startRecord();
        } else {
            handler.sendEmptyMessageDelayed(0, 1000);
            showNextCount();
        }
    }

    /**
     * The time view and cancel icon appear at once; after an earlier cancel the play image is
     * shown and the timer state is reset first.
     */
    private void startRecord() {
        isRecordingRl.setVisibility(View.VISIBLE);
        cancleRecordIv.setVisibility(View.VISIBLE);
        if (isCancled) {
            puaseRecord(R.mipmap.record_play);
            stopCountTime();
        }
        try {
            // The gate is set before the first tick runs directly, so the time shows 0.1 s right
            // away and continues every 100 ms.
            isAddTime = true;
            timeRunable.run();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing records: back to the record button.
            cancleRecord();
        }
    }


    /**
     * Must be set before confirm is tapped, since convertAudio calls it without a check.
     */
    public void setRecordOnclickListener(IRecordOnclickListener listener) {
        this.mListener = listener;
    }

    /**
     * True only while a recorder exists and reports that it is capturing.
     */
    public boolean getBackStatus() {
        return (mRecorder != null) && mRecorder.isRecording();
    }

    /**
     * Pending countdown and progress messages are removed so none fire after exit. The timer ends
     * on its next tick because cancelling cleared isAddTime. The player is released.
     */
    public void onExit() {
        cancleRecord();
        removeHandler();
        mPlayer.release();
    }

    /**
     * Removes pending countdown (0) and progress (1) messages.
     */
    private void removeHandler() {
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }

    }

    /**
     * Unlike stopRecord, this keeps the recorder instance. The player is released.
     */
    public void releaseRecord() {
        if (mRecorder != null) {
            mRecorder.stop();
        }
        stopCountTime();
        mPlayer.release();
    }

    /**
     * Clearing the gate ends the timer at its next tick; the view check guards the time text
     * before it is hidden.
     */
    private void stopCountTime() {
        isAddTime = false;
        accountTime = 0.0;
        if (recordingTimeTv != null) {
            if (recordingTimeTv.getVisibility() == View.VISIBLE) {
                recordingTimeTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the fixed file path and the duration in whole seconds when confirm is tapped.
     */
    public interface IRecordOnclickListener {
        public void uploadDataResource(String fileName, int duration);
    }

}
