/*
 * Connects the full headline list screen's RecyclerView and SwipeRefreshLayout to its fields. bind
 * looks up each view by resource id, failing on a missing one, and casts it to the field's type.
 * unbind sets both fields back to null.
 */
package com.selmenix.education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class HeadlineListActivity$$ViewBinder<T extends HeadlineListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mReView'");
    target.mReView = finder.castView(view, R.id.rv, "field 'mReView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mReView = null;
    target.refreshLayout = null;
  }
}
