/*
 * Connects HomeFrag's @Bind fields to their views: bind looks up R.id.rv and R.id.refresh in
 * source, failing when either is missing, and casts each to its field's type, while unbind sets
 * both back to null.
 */
package com.selmenix.education.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class HomeFrag$$ViewBinder<T extends HomeFrag>
        implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        View refreshView = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(refreshView, R.id.refresh, "field 'refresh'");
    }

    @Override public void unbind(T target) {
        target.mRv = null;
        target.refresh = null;
    }
}
