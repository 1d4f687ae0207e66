/*
 * Screen for answering one question. On create it asks the presenter for the question whose id
 * arrives in the intent. onSuccess shows that question as the single list item and hides the
 * answer area for states 2, 3 and 4. The recording view returns a file path and a duration. After
 * the price is checked, the presenter requests an upload, and onPublishMp3 pushes the file, builds
 * the answer with the price turned into coins and posts it. onPublish then closes the screen. Back
 * navigation asks for confirmation while a recording is in progress.
 */
package com.selmenix.education.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.bean.net.LeanAskListBean;
import com.selmenix.education.bean.net.QuestionResourceBean;
import com.selmenix.education.presenter.QuestionDetailView;
import com.selmenix.education.presenter.QustionDetailPresenter;
import com.selmenix.education.resp.QuestionAnswerResp;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.resp.UploadResp;
import com.selmenix.education.ui.adapter.QuestionAnswerAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.ui.view.RecordVoiceView;
import com.selmenix.education.utils.BitmapUtil;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.FileSizeUtil;
import com.selmenix.education.utils.GetReJsonStr;
import com.selmenix.education.utils.OSSClientUtil;
import com.selmenix.education.widget.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *  问题回答
 */

public class AQDetailActivity extends BaseActivity <QustionDetailPresenter>  implements QuestionDetailView {
    /**
     * Intent extra key carrying the question id; the refuse call reads it too.
     */
    public static final String QUESTIONID = "id";
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.input_et)
    EditText inputEt;
    @Bind(R.id.left_tv)
    TextView theafTv;
    @Bind(R.id.answer_rl)
    RelativeLayout answerRl;
    /**
     * Filled in initView and used by onSuccess to show the fetched question.
     */
    private QuestionAnswerAdapter mAdapter;
    /**
     * Created in setupViews; onBackFlow calls it directly, so setupViews must have run before any
     * back press.
     */
    private RecordVoiceView recordVoiceView;
    /**
     * Set by the recorder callback and read again in onPublishMp3 after the upload reply, so a
     * second recording before that reply replaces the path and duration used.
     */
    private String fileNamePath;
    private int resourceDuration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_questionl);
        setTitle(getString(R.string.put_question_title));
        initData();
        setTitleLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackFlow();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackFlow();
    }

    private void onBackFlow() {
        // While a recording is running, the screen asks before leaving. Cancelling the dialog
        // keeps the screen and the recording as they are.
        if (recordVoiceView.getBackStatus()) {
            new CommomDialog(AQDetailActivity.this, R.style.dialog, "当前正在录制中是否退出？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // The recorder is told to exit before the activity finishes, both here and
                        // in the branch without a dialog.
                        recordVoiceView.onExit();
                        AQDetailActivity.this.finish();
                        dialog.dismiss();
                    }
                }
            }).setTitle("提示").show();
        } else {
            recordVoiceView.onExit();
            AQDetailActivity.this.finish();
        }

    }

    @Override
    protected void setupViews() {
        initView();
        initRecordView();
    }

    private void initRecordView() {
        recordVoiceView = new RecordVoiceView(AQDetailActivity.this, getWindow());
        recordVoiceView.setRecordOnclickListener(new RecordVoiceView.IRecordOnclickListener() {
            @Override
            public void uploadDataResource(String pathName, int duration) {
                // Stored in fields because the upload is asynchronous and onPublishMp3 needs them
                // later.
                fileNamePath = pathName;
                resourceDuration = duration;
                uploadResource();
            }
        });
    }

    private void initView() {
        theafTv.setText(getString(R.string.set_theaf_listen_price));
        mAdapter = new QuestionAnswerAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mAdapter.setIOnMeQuesListener(new QuestionAnswerAdapter.IOnMeQuesListener() {

            @Override
            public void IRefuseListener(int position) {
                // Refusal sends the question id from the intent, not anything taken from position.
                // The screen finishes at once without waiting for the reply.
                mPresenter.postRefuseAnswer(getIntent().getStringExtra(QUESTIONID));
                AQDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected QustionDetailPresenter createPresenter() {
        return new QustionDetailPresenter(this);
    }




    private void initData() {
        String questionId = getIntent().getStringExtra(QUESTIONID);
        // Runs inside onCreate, so mPresenter must already exist by then; a missing extra passes
        // null through.
        mPresenter.postQuestionDetail(questionId);
    }

    /**
     * The price must be entered, as a number, before the recording is uploaded, or nothing is
     * uploaded.
     */
    private void uploadResource() {
        //验证价格
        if (TextUtils.isEmpty(inputEt.getText().toString().trim())
                || !inputEt.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
            CommonToast.showToast(getString(R.string.please_set_theaf_listen_price));
            return;
        }
        String filePath = "file://" + fileNamePath;
        String fileName = BitmapUtil.putFilePath(filePath);
        // The size is truncated to an int before it is sent.
        int size = (int) FileSizeUtil.getFileOrFilesSize(fileNamePath, 1);
        // "question-resource" is the upload category sent with the request; the reply arrives in
        // onPublishMp3 together with the local path.
        mPresenter.postUploadAnswer("question-resource", fileName, size, fileNamePath);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(QuestionAnswerResp resp) {
        // States 4, 2 and 3 hide the answer area and any other state shows it; the result is
        // assumed to be non-null.
        answerRl.setVisibility(resp.getResult().getState() == 4 || resp.getResult().getState() == 2 || resp.getResult().getState() == 3 ? View.GONE : View.VISIBLE);
        List<LeanAskListBean> list = new ArrayList<LeanAskListBean>();
        list.add(resp.getResult());
        mAdapter.setNewData(list);
    }
    @Override
    public void onPublishMp3(UploadResp resp, String path) {
        // An empty result from the upload helper ends here quietly, with no answer posted and no
        // message.
        String result = OSSClientUtil.postAvater(resp, path, AQDetailActivity.this);
        if (!TextUtils.isEmpty(result)) {
            QuestionResourceBean questionResourceBean = new QuestionResourceBean();
            questionResourceBean.setId(getIntent().getStringExtra(QUESTIONID));
            String money = inputEt.getText().toString().trim();
            // The price is read again from the field and scaled by 10, then truncated: "12.5"
            // gives 125, ".5" gives 5 and "0.05" gives 0.
            int coin = (int) (Double.parseDouble(money) * 10);
            // The same coin value is used for both the read amount and the gain.
            questionResourceBean.setReadAmount("" + coin);
            questionResourceBean.setGainCoin("" + coin);
            // The resource JSON combines the recorded duration, the local path and the upload
            // response.
            questionResourceBean.setResource(GetReJsonStr.getResourData(resourceDuration, fileNamePath, resp));
            String model = GetReJsonStr.getJsonObjectStr(questionResourceBean);
            // Posting the answer leads to onPublish, which closes the screen.
            mPresenter.postQuestionAnswer(model);
        }
    }
    @Override
    public void onPublish(SuccessResp model) {
        CommonToast.showToast(getString(R.string.answer_success));
        AQDetailActivity.this.finish();
    }

    @Override
    public void onRefuse(SuccessResp model) {
        // Only shows a toast, since the refuse handler already finished the screen.
        CommonToast.showToast(getString(R.string.refuse_answer_success));
    }
    @Override
    public void showErrorMessage(String result) {
        CommonToast.showToast(result);
    }
}
