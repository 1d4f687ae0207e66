/*
 * Binds MyArticleActivity's view fields and its click handler to the views of an inflated layout.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * assigns it. The insert-image and publish buttons get listeners that forward to target.onClick.
 * unbind clears only the view fields, so bind must run first, and the two click listeners stay on
 * their views.
 */
package com.selmenix.education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

public class MyArticleActivity$$ViewBinder<T extends com.selmenix.education.ui.MyArticleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each lookup describes the field or method, for the error raised when the
   * view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editor, "field 'mEditor'");
    target.mEditor = finder.castView(view, R.id.editor, "field 'mEditor'");
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'scroll_content'");
    target.scroll_content = finder.castView(view, R.id.scroll_content, "field 'scroll_content'");
    view = finder.findRequiredView(source, R.id.real_title_et, "field 'realTitleEt'");
    target.realTitleEt = finder.castView(view, R.id.real_title_et, "field 'realTitleEt'");
    view = finder.findRequiredView(source, R.id.article_tag, "field 'article_tag'");
    target.article_tag = finder.castView(view, R.id.article_tag, "field 'article_tag'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tag_tv'");
    target.tag_tv = finder.castView(view, R.id.tag_tv, "field 'tag_tv'");
    view = finder.findRequiredView(source, R.id.uplaod_pic, "field 'uplaod_pic'");
    target.uplaod_pic = finder.castView(view, R.id.uplaod_pic, "field 'uplaod_pic'");
    view = finder.findRequiredView(source, R.id.cover_pic, "field 'cover_pic'");
    target.cover_pic = finder.castView(view, R.id.cover_pic, "field 'cover_pic'");
    view = finder.findRequiredView(source, R.id.insert_publish_rl, "field 'insert_publish_rl'");
    target.insert_publish_rl = finder.castView(view, R.id.insert_publish_rl, "field 'insert_publish_rl'");
    view = finder.findRequiredView(source, R.id.tag_ll, "field 'tag_ll'");
    target.tag_ll = finder.castView(view, R.id.tag_ll, "field 'tag_ll'");
    view = finder.findRequiredView(source, R.id.tv_B, "field 'tv_B'");
    target.tv_B = finder.castView(view, R.id.tv_B, "field 'tv_B'");
    view = finder.findRequiredView(source, R.id.tv_U, "field 'tv_U'");
    target.tv_U = finder.castView(view, R.id.tv_U, "field 'tv_U'");
    view = finder.findRequiredView(source, R.id.tv_T, "field 'tv_T'");
    target.tv_T = finder.castView(view, R.id.tv_T, "field 'tv_T'");
    view = finder.findRequiredView(source, R.id.tv_A, "field 'tv_A'");
    target.tv_A = finder.castView(view, R.id.tv_A, "field 'tv_A'");
    view = finder.findRequiredView(source, R.id.soft_key_room, "field 'soft_key_room'");
    target.soft_key_room = finder.castView(view, R.id.soft_key_room, "field 'soft_key_room'");
    // Both click bindings reuse the local view variable, and no field is kept for either button.
    view = finder.findRequiredView(source, R.id.inset_pic, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the main-thread reset
    // it posts after the first, so a fast double tap on publish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity stops referring to its views; the listeners set in bind
   * are left on the views.
   */
  @Override public void unbind(T target) {
    target.mEditor = null;
    target.scroll_content = null;
    target.realTitleEt = null;
    target.article_tag = null;
    target.tag_tv = null;
    target.uplaod_pic = null;
    target.cover_pic = null;
    target.insert_publish_rl = null;
    target.tag_ll = null;
    target.tv_B = null;
    target.tv_U = null;
    target.tv_T = null;
    target.tv_A = null;
    target.soft_key_room = null;
  }
}
