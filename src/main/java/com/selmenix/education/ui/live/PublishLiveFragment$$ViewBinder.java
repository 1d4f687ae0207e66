/*
 * Fills a PublishLiveFragment's view fields from its layout and sends its clicks to the fragment's
 * onClick. bind looks up each id in the source through the finder, casts the view to the field's
 * type and stores it. Six of the thirteen views also get a DebouncingOnClickListener. unbind
 * clears the same thirteen fields, and bind has to run before the fragment reads any of them.
 */
package com.selmenix.education.ui.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

public class PublishLiveFragment$$ViewBinder<T extends PublishLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener is attached before the next
    // findRequiredView replaces the reference.
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found View to the type of the field being assigned, TextView here.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.live_state, "field 'liveState' and method 'onClick'");
    target.liveState = finder.castView(view, R.id.live_state, "field 'liveState'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six listeners forward to the same onClick, and the fragment tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_live_title, "field 'etLiveTitle'");
    target.etLiveTitle = finder.castView(view, R.id.et_live_title, "field 'etLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_live_password, "field 'tvLivePassword'");
    target.tvLivePassword = finder.castView(view, R.id.tv_live_password, "field 'tvLivePassword'");
    view = finder.findRequiredView(source, R.id.et_live_location, "field 'etLiveLocation'");
    target.etLiveLocation = finder.castView(view, R.id.et_live_location, "field 'etLiveLocation'");
    view = finder.findRequiredView(source, R.id.et_live_password, "field 'etLivePassword'");
    target.etLivePassword = finder.castView(view, R.id.et_live_password, "field 'etLivePassword'");
    view = finder.findRequiredView(source, R.id.rl_live_password, "field 'rlLivePassword'");
    target.rlLivePassword = finder.castView(view, R.id.rl_live_password, "field 'rlLivePassword'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.ll_upload_cover, "field 'llUploadCover' and method 'onClick'");
    target.llUploadCover = finder.castView(view, R.id.ll_upload_cover, "field 'llUploadCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_publish, "field 'livePublish' and method 'onClick'");
    target.livePublish = finder.castView(view, R.id.live_publish, "field 'livePublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_wx, "field 'liveWx' and method 'onClick'");
    target.liveWx = finder.castView(view, R.id.live_wx, "field 'liveWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_pyq, "field 'livePyq' and method 'onClick'");
    target.livePyq = finder.castView(view, R.id.live_pyq, "field 'livePyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.liveState = null;
    target.ivClose = null;
    target.etLiveTitle = null;
    target.tvLivePassword = null;
    target.etLiveLocation = null;
    target.etLivePassword = null;
    target.rlLivePassword = null;
    target.ivCover = null;
    target.llUploadCover = null;
    target.livePublish = null;
    target.liveWx = null;
    target.livePyq = null;
  }
}
