/*
 * Binds the seven annotated view fields of LiveListActivity to views looked up by id in the
 * source, and routes clicks on the WeChat, moments and close views to the activity's one onClick.
 * Every lookup is required, so bind needs the layout already set, and the finder reports a missing
 * view with the quoted description. unbind clears the same seven fields so the activity keeps no
 * views after teardown.
 */
package com.selmenix.education.ui.live;

import android.view.View;

import com.selmenix.education.R;

public class LiveListActivity$$ViewBinder<T extends com.selmenix.education.ui.live.LiveListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        // tvWechat, tvMoments and ivClose each get their own debouncing listener, but all three
        // call the same onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onClick'");
        target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.tv_moments, "field 'tvMoments' and method 'onClick'");
        target.tvMoments = finder.castView(view, R.id.tv_moments, "field 'tvMoments'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    }

    /**
     * Nulls each field that bind set, including the three that carry click listeners; nothing here
     * removes those listeners from the views.
     */
    @Override public void unbind(T target) {
        target.tabLayout = null;
        target.viewpager = null;
        target.ivShare = null;
        target.tvWechat = null;
        target.tvMoments = null;
        target.ivClose = null;
        target.llShare = null;
    }
}
