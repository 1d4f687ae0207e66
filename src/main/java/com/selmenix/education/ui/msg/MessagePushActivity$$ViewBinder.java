/*
 * Binds the view with id rv into the activity's reView field and clears it on unbind.
 * findRequiredView throws if the layout lacks that view.
 */
package com.selmenix.education.ui.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class MessagePushActivity$$ViewBinder<T extends MessagePushActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = finder.castView(view, R.id.rv, "field 'reView'");
  }

  @Override
  public void unbind(T target) {
    target.reView = null;
  }
}
