/*
 * Settings screen: onCreate sets the layout and title, and setupViews fills the rv list with a
 * SettingAdapter built from this activity.
 */
package com.selmenix.education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.ui.adapter.SettingAdapter;
import com.selmenix.education.ui.base.BaseActivity;

/**
 * Function: 设置
 */

public class SettingActivity extends BaseActivity {
    private SettingAdapter mAdapter;

    @Bind(R.id.rv)
    RecyclerView reView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        setTitle(getString(R.string.setting_title));

    }

    @Override
    protected void setupViews() {
        initView();
    }

    /**
     * Uses reView, so it must run after the view has been bound; the adapter gets a vertical
     * LinearLayoutManager.
     */
    private void initView() {
        reView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingAdapter(this);
        reView.setAdapter(mAdapter);
    }

}
