/*
 * Sets up a question detail screen with a list. Callers pass the question id as a string extra
 * under QUESTIONID, and initData reads it after the layout is set.
 */
package com.selmenix.education.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.ui.base.BaseActivity;

/**
 * 问题详情
 */
public class QuesionDetailActivity extends BaseActivity {


    /**
     * Intent extra key for the question id.
     */
    public static final String QUESTIONID = "id";
    @Bind(R.id.rv)
    RecyclerView mRv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        setTitle(getString(R.string.learn_detail));
        initView();
        initData();
    }

    @Override
    protected void setupViews() {

    }


    private void initData() {
        getIntent().getStringExtra(QUESTIONID);
    }

    private void initView() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
