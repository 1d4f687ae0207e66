/*
 * Connects AnswerFragment's @Bind fields to their views: bind looks up R.id.rv and R.id.refresh in
 * source, failing when either is missing, and casts each to its field's type, while unbind sets
 * both fields back to null.
 */
package com.selmenix.education.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment>
        implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.rv, "field 'mReView'");
        target.mReView = finder.castView(view, R.id.rv, "field 'mReView'");
        View refreshView = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(refreshView, R.id.refresh, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        target.mReView = null;
        target.refreshLayout = null;
    }
}
