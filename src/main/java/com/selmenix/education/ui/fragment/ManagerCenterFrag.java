/*
 * Shows a single vertical list driven by UserCenterAdapter. initView installs the layout manager
 * and adapter, and the adapter's contact callback opens ContactCustomerDialog. Each onResume asks
 * the adapter to redraw its first row. The adapter field is assigned only in addHeaderView, so
 * onResume depends on initView having run first, or it dereferences null.
 */
package com.selmenix.education.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.ui.adapter.UserCenterAdapter;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.widget.dialog.ContactCustomerDialog;

/**
 * 我的主页面
 */
public class ManagerCenterFrag extends BaseFragment {
    @Bind(R.id.rv)
    RecyclerView recyclerView;

    private UserCenterAdapter userCenterAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding only row 0 refreshes whatever that row shows each time the screen returns,
        // without redrawing the rest of the list.
        userCenterAdapter.notifyItemChanged(0);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_manager_center);
        setNoTitle();
    }

    @Override
    protected void initView() {
        initPullZoomView();
    }

    private void initPullZoomView() {
        addHeaderView();
    }

    private void addHeaderView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userCenterAdapter = new UserCenterAdapter(getActivity());
        userCenterAdapter.setShowdialogListener(new UserCenterAdapter.mContactListener() {
            @Override
            public void onShowdialog() {
                ContactCustomerDialog.show(getFragmentManager(), getActivity());
            }
        });
        recyclerView.setAdapter(userCenterAdapter);
    }
}
