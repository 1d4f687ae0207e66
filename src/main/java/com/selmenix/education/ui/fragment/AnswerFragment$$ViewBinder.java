package com.selmenix.education.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment>
        implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.rv, "field 'mReView'");
        target.mReView = (RecyclerView) finder.castView(view, R.id.rv, "field 'mReView'");
        View view1 = (View) finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view1, R.id.refresh, "field 'refreshLayout'");
    }

    /**
     * Clears both fields so the views are not held after the view is destroyed.
     */
    @Override public void unbind(T target) {
        target.mReView = null;
        target.refreshLayout = null;
    }
}
