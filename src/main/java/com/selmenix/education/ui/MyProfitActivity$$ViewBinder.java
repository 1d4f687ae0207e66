/*
 * Connects MyProfitActivity to its layout. bind looks up six views by id in the given source,
 * casts each one to the type of its field and stores it on the activity. unbind sets the same six
 * fields back to null. The quoted descriptions name the target field and appear in the error
 * message when a view is missing.
 */
package com.selmenix.education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class MyProfitActivity$$ViewBinder<T extends MyProfitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes bind fail instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swip'");
    target.swip = finder.castView(view, R.id.swip, "field 'swip'");
    view = finder.findRequiredView(source, R.id.withdrawl_btn, "field 'withdrawlBtn'");
    target.withdrawlBtn = finder.castView(view, R.id.withdrawl_btn, "field 'withdrawlBtn'");
    view = finder.findRequiredView(source, R.id.can_withdraw_tv, "field 'canWithdrawTv'");
    target.canWithdrawTv = finder.castView(view, R.id.can_withdraw_tv, "field 'canWithdrawTv'");
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.day_tv, "field 'dayTv'");
    view = finder.findRequiredView(source, R.id.history_tv, "field 'historyTv'");
    target.historyTv = finder.castView(view, R.id.history_tv, "field 'historyTv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.swip = null;
    target.withdrawlBtn = null;
    target.canWithdrawTv = null;
    target.dayTv = null;
    target.historyTv = null;
  }
}
