/*
 * Tab page that fills the base shell with R.layout.fragment_article, titles it from
 * R.string.article_tab and hides the left title button; it has no presenter and initView does
 * nothing.
 */
package com.selmenix.education.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.selmenix.education.R;
import com.selmenix.education.ui.base.BaseFragment;

public class ArticleFrag extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupViews(LayoutInflater  inflater) {
        setContentView(inflater,R.layout.fragment_article);
        setTitle(R.string.article_tab);
        setTitleLeftImgButtonVisible(View.GONE);
    }

    @Override
    protected void initView() {

    }
}
