/*
 * Fills AnswerManageListActivity's tab layout and view pager fields from their layout ids, failing
 * with the field name if a view is absent, and nulls both in unbind.
 */
package com.selmenix.education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class AnswerManageListActivity$$ViewBinder<T extends AnswerManageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tab_layout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * After unbind, the activity holds no references to either view.
   */
  @Override public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
  }
}
