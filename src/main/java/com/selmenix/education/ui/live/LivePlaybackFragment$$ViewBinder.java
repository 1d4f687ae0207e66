/*
 * Connects the views of the playback fragment's layout to its fields and sends taps on five of
 * them to its onClick. bind looks up each id in source through the finder, which stops with the
 * given description when a view is missing and checks the type on the cast, then stores the view
 * on the target. unbind later clears all sixteen fields. bind must run before anything reads these
 * fields, and the target's onClick decides what each tap does by view id.
 */
package com.selmenix.education.ui.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selmenix.education.R;

/**
 * ViewBinder for {@link LivePlaybackFragment}.
 */
public class LivePlaybackFragment$$ViewBinder<T extends LivePlaybackFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * One local is reused throughout. For clickable views it holds the found view long enough to
     * attach a listener after the field is set; for the other views the lookup and cast happen
     * inline.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so an error for a missing view
        // points at every binding that needs it.
        view = finder.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onClick'");
        target.ivLiveClose = finder.castView(view, R.id.iv_live_close, "field 'ivLiveClose'");
        // The debouncing listener drops further taps until it re-enables itself, so a quick double
        // tap on close or share reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click binding are found, cast to the field type and stored in one
        // statement.
        target.liveStateTv = finder.castView(finder.findRequiredView(source, R.id.live_state_tv, "field 'liveStateTv'"), R.id.live_state_tv, "field 'liveStateTv'");
        target.liveTitleTv = finder.castView(finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'"), R.id.live_title_tv, "field 'liveTitleTv'");
        target.llLivedetailTitle = finder.castView(finder.findRequiredView(source, R.id.ll_livedetail_title, "field 'llLivedetailTitle'"), R.id.ll_livedetail_title, "field 'llLivedetailTitle'");
        target.ivAnchorIcon = finder.castView(finder.findRequiredView(source, R.id.iv_anchor_icon, "field 'ivAnchorIcon'"), R.id.iv_anchor_icon, "field 'ivAnchorIcon'");
        target.tvTeacherName = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'"), R.id.tv_teacher_name, "field 'tvTeacherName'");
        target.tvVisitNum = finder.castView(finder.findRequiredView(source, R.id.tv_visit_num, "field 'tvVisitNum'"), R.id.tv_visit_num, "field 'tvVisitNum'");
        view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onClick'");
        target.rlTeacher = finder.castView(view, R.id.rl_teacher, "field 'rlTeacher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.watcherList = finder.castView(finder.findRequiredView(source, R.id.watcher_list, "field 'watcherList'"), R.id.watcher_list, "field 'watcherList'");
        target.llLiveInfo = finder.castView(finder.findRequiredView(source, R.id.ll_live_info, "field 'llLiveInfo'"), R.id.ll_live_info, "field 'llLiveInfo'");
        target.coinNumberTv = finder.castView(finder.findRequiredView(source, R.id.coin_number_tv, "field 'coinNumberTv'"), R.id.coin_number_tv, "field 'coinNumberTv'");
        view = finder.findRequiredView(source, R.id.ll_contribution, "field 'llContribution' and method 'onClick'");
        target.llContribution = finder.castView(view, R.id.ll_contribution, "field 'llContribution'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTopView = finder.castView(finder.findRequiredView(source, R.id.rl_topView, "field 'rlTopView'"), R.id.rl_topView, "field 'rlTopView'");
        view = finder.findRequiredView(source, R.id.tv_shang, "field 'tvShang' and method 'onClick'");
        target.tvShang = finder.castView(view, R.id.tv_shang, "field 'tvShang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The player is bound last. Like every lookup here, it is required, so a layout without
        // this id stops bind with an error instead of leaving the field null.
        target.videoPlayer = finder.castView(finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'"), R.id.videoPlayer, "field 'videoPlayer'");
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay on the views, and each field
     * stays null until the next bind.
     */
    @Override public void unbind(T target) {
        target.ivLiveClose = null;
        target.ivShare = null;
        target.liveStateTv = null;
        target.liveTitleTv = null;
        target.llLivedetailTitle = null;
        target.ivAnchorIcon = null;
        target.tvTeacherName = null;
        target.tvVisitNum = null;
        target.rlTeacher = null;
        target.watcherList = null;
        target.llLiveInfo = null;
        target.coinNumberTv = null;
        target.llContribution = null;
        target.rlTopView = null;
        target.tvShang = null;
        target.videoPlayer = null;
    }
}
