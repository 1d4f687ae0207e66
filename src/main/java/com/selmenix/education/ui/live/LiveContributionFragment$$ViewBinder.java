/*
 * Attaches LiveContributionFragment's list and its swipe-to-refresh container to the views with
 * ids recyclerView and srl_refresh, and clears both fields in unbind. Both lookups are required,
 * so a layout missing either id fails at bind time rather than leaving a null field.
 */
package com.selmenix.education.ui.live;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class LiveContributionFragment$$ViewBinder<T extends LiveContributionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.srlRefresh = null;
  }
}
