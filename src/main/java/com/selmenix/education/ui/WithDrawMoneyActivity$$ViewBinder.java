package com.selmenix.education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

/**
 * rv is required; binding fails if activity_withdraw_money lacks it.
 */
public class WithDrawMoneyActivity$$ViewBinder<T extends WithDrawMoneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
        target.reView = finder.castView(view, R.id.rv, "field 'reView'");
    }

    @Override
    public void unbind(T target) {
        target.reView = null;
    }
}
