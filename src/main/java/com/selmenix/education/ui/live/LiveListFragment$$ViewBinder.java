/*
 * Binds the list, the swipe-refresh layout and the empty-state image of LiveListFragment by id
 * from its inflated view, failing with the quoted field name if one is missing. unbind clears all
 * three fields again so the fragment holds no views once its view is destroyed.
 */
package com.selmenix.education.ui.live;

import android.view.View;

import com.selmenix.education.R;

public class LiveListFragment$$ViewBinder<T extends com.selmenix.education.ui.live.LiveListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
        target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
        view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.srlRefresh = null;
        target.noDataIv = null;
    }
}
