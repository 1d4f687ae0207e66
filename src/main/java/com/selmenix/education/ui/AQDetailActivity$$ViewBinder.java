/*
 * Fills AQDetailActivity's four view fields from layout ids and clears them again. bind looks up
 * each id in the source, failing with a message that names the field if the view is absent, and
 * casts it to the field's type. unbind nulls the same four fields.
 */
package com.selmenix.education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class AQDetailActivity$$ViewBinder<T extends AQDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.input_et, "field 'inputEt'");
    target.inputEt = finder.castView(view, R.id.input_et, "field 'inputEt'");
    // The left_tv view is stored in the field named theafTv; the field names in the messages must
    // match the activity's.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'theafTv'");
    target.theafTv = finder.castView(view, R.id.left_tv, "field 'theafTv'");
    view = finder.findRequiredView(source, R.id.answer_rl, "field 'answerRl'");
    target.answerRl = finder.castView(view, R.id.answer_rl, "field 'answerRl'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once they are no longer used.
   */
  @Override public void unbind(T target) {
    target.mRv = null;
    target.inputEt = null;
    target.theafTv = null;
    target.answerRl = null;
  }
}
