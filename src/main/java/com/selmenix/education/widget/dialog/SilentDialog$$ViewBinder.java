/*
 * Connects SilentDialog's seven view fields to the views in its inflated layout. bind finds each
 * required view by id and casts it into the target's field. It also attaches debouncing click
 * listeners to the close image and the silent button, and both forward to target.onClick. unbind
 * nulls the same seven fields.
 */
package com.selmenix.education.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

public class SilentDialog$$ViewBinder<T extends SilentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close image is bound both as a field and as a click source, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar, name, coin count, invite count and container are bound as fields only, with no
    // click handling.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum'");
    target.tvCoinNum = finder.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'");
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum'");
    target.tvInviteNum = finder.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    // As with the close image, rapid repeat taps on the silent button reach onClick only once.
    view = finder.findRequiredView(source, R.id.btn_silent, "field 'btnSilent' and method 'onClick'");
    target.btnSilent = finder.castView(view, R.id.btn_silent, "field 'btnSilent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields releases the views the fragment referenced. The listeners stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCoinNum = null;
    target.tvInviteNum = null;
    target.llContainer = null;
    target.btnSilent = null;
  }
}
