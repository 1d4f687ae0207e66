/*
 * Fills ArticleDetailActivity's list and title fields from their layout ids, failing with the
 * field name if either is absent, and nulls both in unbind.
 */
package com.selmenix.education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mReview'");
    target.mReview = finder.castView(view, R.id.rv, "field 'mReview'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  /**
   * Clearing the fields lets the views go once the activity no longer uses them.
   */
  @Override public void unbind(T target) {
    target.mReview = null;
    target.titleTv = null;
  }
}
