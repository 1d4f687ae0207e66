/*
 * Connects the headline publishing screen's two header labels, list, character counter and title
 * field to the activity's fields. bind looks up each view by resource id, failing if any id is
 * missing, and casts it to the field's type. unbind sets all five fields back to null.
 */
package com.selmenix.education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.education.R;

public class HeadlineActivity$$ViewBinder<T extends HeadlineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'myHeadlinTv'");
    target.myHeadlinTv = finder.castView(view, R.id.left_tv, "field 'myHeadlinTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'allTv'");
    target.allTv = finder.castView(view, R.id.right_tv, "field 'allTv'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mReView'");
    target.mReView = finder.castView(view, R.id.rv, "field 'mReView'");
    view = finder.findRequiredView(source, R.id.count_num_tv, "field 'countNumTv'");
    target.countNumTv = finder.castView(view, R.id.count_num_tv, "field 'countNumTv'");
    view = finder.findRequiredView(source, R.id.title_et, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.title_et, "field 'titleEt'");
  }

  @Override
  public void unbind(T target) {
    target.myHeadlinTv = null;
    target.allTv = null;
    target.mReView = null;
    target.countNumTv = null;
    target.titleEt = null;
  }
}
