/*
 * Wires a LoginActivity's views to its fields and its click handling. bind looks up each required
 * view by id in the source, casts it into the matching field, and sends taps on the country and
 * login views to the target's single onClick. unbind clears the four view fields so the activity
 * stops holding those views. The login view has no field, so it only gets a listener.
 */
package com.selmenix.education.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, so the layout must contain
    // every id used here. The quoted text only names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.et_user, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, R.id.et_user, "field 'userNameEt'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'passwardEt'");
    target.passwardEt = finder.castView(view, R.id.et_psw, "field 'passwardEt'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'countryTv' and method 'onClick'");
    target.countryTv = finder.castView(view, R.id.tv_country, "field 'countryTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_country_num, "field 'countryCodeTv'");
    target.countryCodeTv = finder.castView(view, R.id.tv_country_num, "field 'countryCodeTv'");
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.userNameEt = null;
    target.passwardEt = null;
    target.countryTv = null;
    target.countryCodeTv = null;
  }
}
