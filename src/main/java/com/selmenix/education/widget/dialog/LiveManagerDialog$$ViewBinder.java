/*
 * ButterKnife view binder for LiveManagerDialog. bind looks up the four annotated views by id in
 * the source and assigns them to the target's fields, and unbind clears those fields again.
 */
package com.selmenix.education.widget.dialog;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class LiveManagerDialog$$ViewBinder<T extends com.selmenix.education.widget.dialog.LiveManagerDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if an id is absent from the layout.
   * castView converts each view to the type of its target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.rl_hint, "field 'rlHint'");
    target.rlHint = finder.castView(view, R.id.rl_hint, "field 'rlHint'");
  }

  /**
   * Nulls every bound field so the target stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.recyclerView = null;
    target.background = null;
    target.rlHint = null;
  }
}
