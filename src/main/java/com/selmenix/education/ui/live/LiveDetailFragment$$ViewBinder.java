/*
 * Copies the fragment's layout views into its fields and routes the clicks of twelve views to the
 * fragment's single onClick, then clears those fields again on unbind. bind runs one
 * find-then-cast step per view against source and stores the result on target; views that also
 * take a click get a DebouncingOnClickListener that forwards to target.onClick, which then
 * switches on the view id. Five views (iv_talk, ll_contribution, share_iv, switch_camara_iv,
 * filter_iv) are looked up only for their click and never stored, so unbind has nothing of theirs
 * to reset.
 */
package com.selmenix.education.ui.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

public class LiveDetailFragment$$ViewBinder<T extends LiveDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws an exception naming the quoted field or
   * method when the id is absent from source, so a layout missing any of these ids cannot be bound
   * at all. castView converts to the field's declared type and likewise fails with that
   * description if the view is of another class.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures only target, not view, so
    // reassigning view later does not change which click goes where.
    View view;
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    target.mTvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'mTvVisitNum'");
    target.mTvVisitNum = finder.castView(view, R.id.tv_visit_num, "field 'mTvVisitNum'");
    // The same view instance is both stored as mTvLiveStart and given the click listener, so the
    // field and the clickable start button are one object.
    view = finder.findRequiredView(source, R.id.live_start, "field 'mTvLiveStart' and method 'onClick'");
    target.mTvLiveStart = finder.castView(view, R.id.live_start, "field 'mTvLiveStart'");
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_anchor_icon, "field 'mIvAnchor'");
    target.mIvAnchor = finder.castView(view, R.id.iv_anchor_icon, "field 'mIvAnchor'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_manager, "field 'mIvManager' and method 'onClick'");
    target.mIvManager = finder.castView(view, R.id.iv_manager, "field 'mIvManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_option, "field 'mIvOption' and method 'onClick'");
    target.mIvOption = finder.castView(view, R.id.iv_option, "field 'mIvOption'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast targets come from the fragment's field types (HorizontialListView, ListView), so
    // changing the widget class in the layout requires changing the field as well.
    view = finder.findRequiredView(source, R.id.watcher_list, "field 'mWatcherListview'");
    target.mWatcherListview = finder.castView(view, R.id.watcher_list, "field 'mWatcherListview'");
    view = finder.findRequiredView(source, R.id.list_message, "field 'mMessageListView'");
    target.mMessageListView = finder.castView(view, R.id.list_message, "field 'mMessageListView'");
    view = finder.findRequiredView(source, R.id.live_bubbling, "field 'mLiveBubbling'");
    target.mLiveBubbling = finder.castView(view, R.id.live_bubbling, "field 'mLiveBubbling'");
    view = finder.findRequiredView(source, R.id.giftLl, "field 'giftLl'");
    target.giftLl = finder.castView(view, R.id.giftLl, "field 'giftLl'");
    view = finder.findRequiredView(source, R.id.gift1, "field 'gift1'");
    target.gift1 = finder.castView(view, R.id.gift1, "field 'gift1'");
    view = finder.findRequiredView(source, R.id.gift2, "field 'gift2'");
    target.gift2 = finder.castView(view, R.id.gift2, "field 'gift2'");
    view = finder.findRequiredView(source, R.id.joined_user_tv, "field 'joinedUserTv'");
    target.joinedUserTv = finder.castView(view, R.id.joined_user_tv, "field 'joinedUserTv'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'menuView'");
    target.menuView = finder.castView(view, R.id.ll_menu, "field 'menuView'");
    view = finder.findRequiredView(source, R.id.layout_send_message, "field 'sendView'");
    target.sendView = finder.castView(view, R.id.layout_send_message, "field 'sendView'");
    view = finder.findRequiredView(source, R.id.send_edit, "field 'sendEditText'");
    target.sendEditText = finder.castView(view, R.id.send_edit, "field 'sendEditText'");
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onClick'");
    target.sendMsg = finder.castView(view, R.id.send_msg, "field 'sendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pause, "field 'tvPause' and method 'onClick'");
    target.tvPause = finder.castView(view, R.id.tv_pause, "field 'tvPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zbbz, "field 'ivPausedCover'");
    target.ivPausedCover = finder.castView(view, R.id.iv_zbbz, "field 'ivPausedCover'");
    view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onClick'");
    target.rlTeacher = finder.castView(view, R.id.rl_teacher, "field 'rlTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live_info, "field 'llLiveInfo'");
    target.llLiveInfo = finder.castView(view, R.id.ll_live_info, "field 'llLiveInfo'");
    view = finder.findRequiredView(source, R.id.coin_number_tv, "field 'coinNumberTv'");
    target.coinNumberTv = finder.castView(view, R.id.coin_number_tv, "field 'coinNumberTv'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
    target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    view = finder.findRequiredView(source, R.id.listview_edge, "field 'listviewEdge'");
    target.listviewEdge = finder.castView(view, R.id.listview_edge, "field 'listviewEdge'");
    // root_view and rl_topView are stored as plain View, so no cast is needed; the fragment's
    // keyboard listener only changes rlTopView's visibility, which View already offers.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.rl_topView, "field 'rlTopView'");
    target.rlTopView = view;
    // From here on, views are bound for their click alone, which is why the description names only
    // "method 'onClick'" and no field receives them.
    view = finder.findRequiredView(source, R.id.iv_talk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contribution, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_camara_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each stored field in the same order bind set them, so the fragment keeps no view
   * references afterwards; the click listeners stay set on the views themselves. Fragment code
   * that can run after this, such as the delayed exit animation, must therefore check fields like
   * joinedUserTv for null.
   */
  @Override
  public void unbind(T target) {
    target.mTvTeacherName = null;
    target.mTvVisitNum = null;
    target.mTvLiveStart = null;
    target.mIvAnchor = null;
    target.mIvClose = null;
    target.mIvManager = null;
    target.mIvOption = null;
    target.mWatcherListview = null;
    target.mMessageListView = null;
    target.mLiveBubbling = null;
    target.giftLl = null;
    target.gift1 = null;
    target.gift2 = null;
    target.joinedUserTv = null;
    target.menuView = null;
    target.sendView = null;
    target.sendEditText = null;
    target.sendMsg = null;
    target.tvPause = null;
    target.ivPausedCover = null;
    target.rlTeacher = null;
    target.llLiveInfo = null;
    target.coinNumberTv = null;
    target.tvCountdown = null;
    target.listviewEdge = null;
    target.rootView = null;
    target.rlTopView = null;
  }
}
