/*
 * Binds the prevue-publishing screen's views to its fields and wires its click handlers, then
 * releases them again. bind looks up each required view by id in the given source, casts it to the
 * field's widget type and stores it on the target. For six ids it also attaches a listener that
 * forwards the click to the target's single onClick method, which then branches on the view id.
 * unbind clears the fifteen stored view fields. The two calls are meant to run in that order, bind
 * before any field is used and unbind after.
 */
package com.selmenix.education.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

public class PublishLivePrevueActivity$$ViewBinder<T extends PublishLivePrevueActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses the same pattern: findRequiredView then castView. The quoted description
     * names the field or method that needs the view, so a missing id or a wrong widget type fails
     * with an exception that points at that member rather than with a later null dereference.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own lookup and before the next assignment overwrites view.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        // The description mentions both the field and the method because this view is stored and
        // also given a click listener below.
        view = finder.findRequiredView(source, R.id.live_state, "field 'liveState' and method 'onClick'");
        target.liveState = finder.<TextView>castView(view, R.id.live_state, "field 'liveState'");
        // ButterKnife's debouncing listener drops further debounced clicks until the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = finder.<ImageView>castView(view, R.id.iv_close, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_live_title, "field 'etLiveTitle'");
        target.etLiveTitle = finder.<EditText>castView(view, R.id.et_live_title, "field 'etLiveTitle'");
        view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime'");
        target.tvLiveTime = finder.<TextView>castView(view, R.id.tv_live_time, "field 'tvLiveTime'");
        view = finder.findRequiredView(source, R.id.et_live_time, "field 'etLiveTime' and method 'onClick'");
        target.etLiveTime = finder.<TextView>castView(view, R.id.et_live_time, "field 'etLiveTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_live_location, "field 'tvLiveLocation'");
        target.tvLiveLocation = finder.<TextView>castView(view, R.id.tv_live_location, "field 'tvLiveLocation'");
        view = finder.findRequiredView(source, R.id.et_live_location, "field 'etLiveLocation'");
        target.etLiveLocation = finder.<EditText>castView(view, R.id.et_live_location, "field 'etLiveLocation'");
        view = finder.findRequiredView(source, R.id.tv_live_password, "field 'tvLivePassword'");
        target.tvLivePassword = finder.<TextView>castView(view, R.id.tv_live_password, "field 'tvLivePassword'");
        view = finder.findRequiredView(source, R.id.live_publish, "field 'tvLivePublish' and method 'onClick'");
        target.tvLivePublish = finder.<TextView>castView(view, R.id.live_publish, "field 'tvLivePublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_live_password, "field 'etLivePassword'");
        target.etLivePassword = finder.<EditText>castView(view, R.id.et_live_password, "field 'etLivePassword'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.<ImageView>castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.live_wx, "field 'liveWx' and method 'onClick'");
        target.liveWx = finder.<ImageView>castView(view, R.id.live_wx, "field 'liveWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_live_password, "field 'rlLivePassword'");
        target.rlLivePassword = finder.<RelativeLayout>castView(view, R.id.rl_live_password, "field 'rlLivePassword'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.<LinearLayout>castView(view, R.id.ll_share, "field 'llShare'");
        // This id gets a click listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_upload_cover, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners stay on the views, which still
     * hold the target through their anonymous classes.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.liveState = null;
        target.ivClose = null;
        target.etLiveTitle = null;
        target.tvLiveTime = null;
        target.etLiveTime = null;
        target.tvLiveLocation = null;
        target.etLiveLocation = null;
        target.tvLivePassword = null;
        target.tvLivePublish = null;
        target.etLivePassword = null;
        target.ivCover = null;
        target.liveWx = null;
        target.rlLivePassword = null;
        target.llShare = null;
    }
}
