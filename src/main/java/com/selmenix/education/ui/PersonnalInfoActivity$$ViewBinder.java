/*
 * Binds PersonnalInfoActivity's reView field to the required list view with id rv, and sets it
 * back to null on unbind.
 */
package com.selmenix.education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class PersonnalInfoActivity$$ViewBinder<T extends PersonnalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = finder.castView(view, R.id.rv, "field 'reView'");
  }

  @Override public void unbind(T target) {
    target.reView = null;
  }
}
