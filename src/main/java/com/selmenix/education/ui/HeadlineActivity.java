/*
 * Lets the user publish a voice headline and shows up to two headlines below the form. The user
 * types a title, with a live character count. A finished recording from RecordVoiceView triggers
 * an upload request, and the reply is passed to OSSClientUtil. If that returns a non-empty result,
 * the title, upload reply, file path and recording length are saved as a headline. A successful
 * save opens the full headline list and closes this screen. Each row offers delete and a play
 * toggle through the shared ListenMediaIns player.
 */
package com.selmenix.education.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.HeadlineListBean;
import com.selmenix.education.bean.ui.ChapterBean;
import com.selmenix.education.bean.ui.ChapterPartsBean;
import com.selmenix.education.bean.ui.HeadListBean;
import com.selmenix.education.presenter.HeadlineListPresenter;
import com.selmenix.education.presenter.HeadlineListView;
import com.selmenix.education.resp.HeadlineQuestionResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.adapter.HeadlineListAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.ui.module.ListenMediaIns;
import com.selmenix.education.ui.view.RecordVoiceView;
import com.selmenix.education.utils.BitmapUtil;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.FileSizeUtil;
import com.selmenix.education.utils.GetReJsonStr;
import com.selmenix.education.utils.OSSClientUtil;

import java.util.ArrayList;
import java.util.List;

public class HeadlineActivity extends BaseActivity<HeadlineListPresenter> implements HeadlineListView {

    @Bind(R.id.left_tv)
    TextView myHeadlinTv;
    @Bind(R.id.right_tv)
    TextView allTv;
    @Bind(R.id.rv)
    RecyclerView mReView;
    @Bind(R.id.count_num_tv)
    TextView countNumTv;
    @Bind(R.id.title_et)
    EditText titleEt;

    private HeadlineListAdapter mAdapter;
    /**
     * Not assigned anywhere in this class, so the list request always goes out with null.
     */
    private String marker;
    private int limit = 10;
    private RecordVoiceView recordVoiceView;
    /**
     * Recording length and file path are kept from the recorder callback for the later save step
     * in onPublishMp3.
     */
    private int recordDuration = 0;
    private String FileName = null;
    private MediaPlayer mItemPlayer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline_list);
        setTitle(getString(R.string.headline_list_title));
    }

    /**
     * Relies on the bound view fields already being set. It fills the header labels, wires the
     * title counter, then builds the list and the recorder.
     */
    private void initView() {
        myHeadlinTv.setText(getString(R.string.my_headline_list));
        allTv.setText(getString(R.string.all));
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpHeadLineList();
            }
        });
        // Shows 0 of a 20 limit until the text watcher takes over.
        countNumTv.setText(String.format(getString(R.string.count_num), "0", 20 + ""));
        initEvent();
        initReView();
        initRecordView();
    }

    private void initEvent() {
        titleEt.addTextChangedListener(countWordsListener);
    }

    /**
     * 进入全部头条列表
     */
    private void jumpHeadLineList() {
        startActivity(new Intent(HeadlineActivity.this, HeadlineListActivity.class));
        finish();
    }

    /**
     * 初始化录音
     */
    private void initRecordView() {
        recordVoiceView = new RecordVoiceView(this, getWindow());
        recordVoiceView.setRecordOnclickListener(new RecordVoiceView.IRecordOnclickListener() {
            @Override
            public void uploadDataResource(String fileName, int voiceLen) {
                FileName = fileName;
                recordDuration = voiceLen;
                uploadResource();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initReView() {
        mAdapter = new HeadlineListAdapter(R.layout.item_learn_ask_learn_daylylist);
        mReView.setLayoutManager(new LinearLayoutManager(this));
        mReView.setAdapter(mAdapter);
        // Sends one request with a page size of ten; onSuccess then trims the reply to two items.
        mPresenter.postHeadlineList(marker, limit);

        //按钮点击事件处理
        mAdapter.setIOnClickListener(new HeadlineListAdapter.IOnClickListener() {
            @Override
            public void IOnDetailListener(int posion) {
            }

            @Override
            public void deleteOnlistenr(int posion) {
                List<HeadListBean> fitlerData = mAdapter.getData();
                // The removal request is sent and the item is dropped locally at once, without
                // waiting for onRemoveSuccess. The id is read before the remove so the position
                // still points at this item.
                mPresenter.removeHeadlineSave(fitlerData.get(posion).getListBean().getId()+"");
                fitlerData.remove(posion);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void IOnMediaAswerPlayerListener(final int posion, final boolean isPay) {
                final HeadListBean headListBean = mAdapter.getItem(posion);

                // ListenMediaIns plays chapters, so the headline is wrapped as a chapter carrying
                // its id and one part that holds the audio URL.
                ChapterBean chapterBean = new ChapterBean();
                chapterBean.setId(headListBean.getListBean().getId() + "");
                ChapterPartsBean.ResultBean.PartBean.ResourceBean resourceBean = new ChapterPartsBean.ResultBean.PartBean.ResourceBean();
                resourceBean.setUrl(headListBean.getListBean().getResource().getUrl());
                ChapterPartsBean.ResultBean.PartBean partBean = new ChapterPartsBean.ResultBean.PartBean();
                List<ChapterPartsBean.ResultBean.PartBean> list=new ArrayList<>();
                list.add(partBean);
                partBean.setResource(resourceBean);
                chapterBean.setParts(list);

                // The item's play flag is set to the opposite of isPay and redrawn before playback
                // starts. For example, isPay false marks the row as playing and passes true to
                // addOrPause.
                headListBean.setPlay(!isPay);
                mAdapter.notifyItemChanged(posion);
                ListenMediaIns.getInstance().addOrPause(isPay ? false : true, chapterBean, HeadlineActivity.this);
                ListenMediaIns.getInstance().setSingleCallBack(new ListenMediaIns.SingleAudioCallback() {
                    @Override
                    public void stausCallback() {
                        // When the player reports a status change, the flag goes back to isPay, so
                        // the row returns to its earlier look.
                        headListBean.setPlay(isPay);
                        mAdapter.notifyItemChanged(posion);
                    }
                });
            }
        });
        mItemPlayer = new MediaPlayer();
    }

    @Override
    protected void setupViews() {
        initView();
    }

    @Override
    protected HeadlineListPresenter createPresenter() {
        return new HeadlineListPresenter(this);
    }

    /**
     * 初始化数据成功
     */
    @Override
    public void onSuccess(HeadlineQuestionResp resp) {
        // Shows at most two headlines: a reply of 5 gives 2 rows, a reply of 1 gives 1, and a null
        // list gives none.
        int acount = 2;
        List<HeadListBean> uiList = new ArrayList<>();
        if(resp.getResult().getList()==null){
            acount=0;
        }else {
            if(resp.getResult().getList().size()<=2){
                acount=resp.getResult().getList().size();
            }
        }
        for (int i = 0; i < acount; i++) {
            HeadListBean headListBean = new HeadListBean();
            headListBean.setListBean((HeadlineListBean) resp.getResult().getList().get(i));
            headListBean.setPlay(false);
            uiList.add(headListBean);
        }

        mAdapter.setNewData(uiList);
    }

    @Override
    public void onPublishMp3(UploadResp resp, String filename) {
        // Passes the upload reply and name to OSSClientUtil. An empty result ends the flow without
        // saving and without any message.
        String imageurl = OSSClientUtil.postAvater(resp, filename, this);
        if (!TextUtils.isEmpty(imageurl)) {
            // The saved JSON combines the trimmed title, the upload reply, the local file path and
            // the recorded length.
            String json = GetReJsonStr.getJsonStr(titleEt.getText().toString().trim(), resp, FileName, recordDuration);
            mPresenter.postHeadlineSave(json);
        }
    }

    @Override
    public void onSaveHeaderLine(SuccessResp model) {
        CommonToast.showToast(getString(R.string.publish_success));
        jumpHeadLineList();
    }

    @Override
    public void onRemoveSuccess(SuccessResp removeModle) {
    }

    @Override
    public void showErrorMessage(String result) {
        CommonToast.showToast(result);
    }

    /**
     * 上传OSS
     */
    private void uploadResource() {
        // A blank or whitespace-only title blocks the upload and shows a prompt, so the recording
        // is not sent.
        if (TextUtils.isEmpty(titleEt.getText().toString().trim())) {
            CommonToast.showToast(getString(R.string.please_input_title));
        } else {
            String path = "file://" + FileName;
            String filename = BitmapUtil.putFilePath(path);
            int fileTime = (int) FileSizeUtil.getFileOrFilesSize(FileName, 1);
            mPresenter.postUploadPic("headline-resource", filename, fileTime, FileName);
        }
    }

    /**
     * 监听文字变化
     */
    private TextWatcher countWordsListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Rewrites the counter on each change as the current length over 20; for example, 7
            // characters shows 7/20.
            countNumTv.setText(s.length() + "/" + 20);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void releaseRecord() {
        super.releaseRecord();
        recordVoiceView.releaseRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mItemPlayer.release();
    }
}
