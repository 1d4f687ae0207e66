/*
 * Binds ProfitDetailActivity's list and refresh layout to the required views with ids rv and swip,
 * failing if either is absent. unbind sets both fields to null so the activity no longer holds its
 * views.
 */
package com.selmenix.education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class ProfitDetailActivity$$ViewBinder<T extends ProfitDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swip, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.swipeRefreshLayout = null;
  }
}
