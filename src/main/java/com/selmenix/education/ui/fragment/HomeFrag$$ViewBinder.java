package com.selmenix.education.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class HomeFrag$$ViewBinder<T extends HomeFrag>
        implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
        View view1 = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view1, R.id.refresh, "field 'refresh'");
    }

    /**
     * Clears both fields so the views are not held after the view is destroyed.
     */
    @Override public void unbind(T target) {
        target.mRv = null;
        target.refresh = null;
    }
}
