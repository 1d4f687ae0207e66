/*
 * Connects LiveToolDialog's fields and click handling to the views in its inflated layout. bind
 * looks up seven required views by id and casts each into the matching field of the target. For
 * the five tool buttons it also attaches a debouncing listener that forwards the click to
 * target.onClick. unbind clears the same seven fields. LiveToolDialog.onCreate calls
 * ButterKnife.bind(this) right after setContentView, which is the order these lookups need.
 */
package com.selmenix.education.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

public class LiveToolDialog$$ViewBinder<T extends LiveToolDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is the text used to name this binding when the required view cannot
    // be found in the source.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mirroring, "field 'tvMirroring' and method 'onClick'");
    target.tvMirroring = finder.castView(view, R.id.tv_mirroring, "field 'tvMirroring'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This uses the same pattern as the share and mirroring buttons: one shared onClick receives
    // the view, and its id chooses the branch.
    view = finder.findRequiredView(source, R.id.tv_camera_flip, "field 'tvCameraFlip' and method 'onClick'");
    target.tvCameraFlip = finder.castView(view, R.id.tv_camera_flip, "field 'tvCameraFlip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_beauty, "field 'tvBeauty' and method 'onClick'");
    target.tvBeauty = finder.castView(view, R.id.tv_beauty, "field 'tvBeauty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onClick'");
    target.tvMusic = finder.castView(view, R.id.tv_music, "field 'tvMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView and background are bound only as fields because they are not in the dialog's
    // @OnClick list.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
  }

  /**
   * Only the field references are cleared here. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvShare = null;
    target.tvMirroring = null;
    target.tvCameraFlip = null;
    target.tvBeauty = null;
    target.tvMusic = null;
    target.recyclerView = null;
    target.background = null;
  }
}
