/*
 * Bottom dialog with two tabs for managing a live session. The admin tab lists admins loaded
 * through LiveManagerPresenter, and the other tab only shows a hint. The dialog acts as the
 * presenter's view: it requests data and receives results in onLiveAdmins, onInviteAdmin and
 * onRemoveAdmin. A footer row starts an invite that opens a share sheet. Each row's delete button
 * records the row in mCurrentItem, asks for confirmation, and removes that item once the presenter
 * reports success. onDestory releases the presenter.
 */
package com.selmenix.education.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.LiveAdminListBean;
import com.selmenix.education.bean.net.LiveInviteBean;
import com.selmenix.education.bean.net.UserBean;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.bean.ui.ShareInfo;
import com.selmenix.education.presenter.live.LiveManagerPresenter;
import com.selmenix.education.presenter.live.LiveManagerView;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.ui.adapter.LiveAdminAdapter;
import com.selmenix.education.utils.UserInforUtils;

import java.util.List;

/**
 * @desc : 直播管理弹窗
 */

public class LiveManagerDialog extends Dialog implements LiveManagerView {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.background)
    LinearLayout background;
    @Bind(R.id.rl_hint)
    RelativeLayout rlHint;

    private LiveManagerPresenter liveManagerPresenter;
    private Context mContext;
    /**
     * Never assigned in this class, so every getLiveAdmin call passes null here along with limit
     * 10.
     */
    private String marker;
    private int limit = 10;
    private LinearLayoutManager mLinearLayoutManager;
    private LiveAdminAdapter mLiveAdminAdapter;
    private Fragment mFragment;
    private int mLiveId;
    /**
     * The row whose delete button was last tapped. It is read both when removal is confirmed and
     * when the success callback arrives.
     */
    private UserBean mCurrentItem;
    private LiveBean mLiveBean;
    /**
     * Created on the first invite and reused on later ones, with only its share info replaced.
     */
    private ShareDialog shareDialog;


    /**
     * This constructor leaves mFragment null, so showDeleteDialog uses the context's fragment
     * manager; context must be a FragmentActivity. liveBean must not be null.
     */
    public LiveManagerDialog(Context context, LiveBean liveBean) {
        // Both constructors take the live id from liveBean right away, so a null bean throws here.
        super(context, R.style.custom_dialog);
        mContext = context;
        liveManagerPresenter = new LiveManagerPresenter(this);
        this.mLiveBean = liveBean;
        mLiveId = mLiveBean.getId();
    }

    /**
     * showDeleteDialog uses mFragment's child fragment manager.
     */
    public LiveManagerDialog(Fragment fragment, LiveBean liveBean) {
        super(fragment.getActivity(), R.style.custom_dialog);
        mFragment = fragment;
        mContext = mFragment.getActivity();
        liveManagerPresenter = new LiveManagerPresenter(this);
        this.mLiveBean = liveBean;
        mLiveId = mLiveBean.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_manager);
        // Must follow setContentView, because the binder looks up ids in the content view.
        // initView uses the bound fields, so it must come after this.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        int normalColor = Color.parseColor("#666666");
        int selectColor = Color.parseColor("#FF9000");
        tabLayout.setTabTextColors(normalColor, selectColor);
        tabLayout.setSelectedTabIndicatorColor(selectColor);
        // This tab is selected as it is added, before the listener is attached, so no callback
        // fires then. That is why initView ends with its own load call.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.live_admin_list), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.live_trainer_list));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Every switch back to the admin tab reloads the list from the presenter.
                if (position == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    rlHint.setVisibility(View.GONE);
                    liveManagerPresenter.getLiveAdmin(mLiveId + "", marker, limit);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    rlHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLiveAdminAdapter = new LiveAdminAdapter();
        recyclerView.setAdapter(mLiveAdminAdapter);
        // The footer sits after the last admin row, and tapping it asks the presenter for an
        // invite.
        mLiveAdminAdapter.addFooterView(getAddView());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so that the confirmation dialog and onRemoveAdmin can
                // both act on this row.
                mCurrentItem = mLiveAdminAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_delete:
                        showDeleteDialog();
                        break;
                }
            }
        });

        liveManagerPresenter.getLiveAdmin(mLiveId + "", marker, limit);
    }

    private View getAddView() {
        // Inflated against the list's parent to get proper layout params, but not attached,
        // because the adapter adds it as a footer.
        View view = getLayoutInflater().inflate(R.layout.layout_add_view, (ViewGroup) recyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveManagerPresenter.inviteAdmin(mLiveId + "");
            }
        });
        return view;
    }

    /**
     * Uses the fragment's child manager when built from a Fragment. Otherwise it casts the context
     * to FragmentActivity.
     */
    private void showDeleteDialog() {
        CommonFragmentDialog
                .newInstance("是否解除该管理员权限？", "", new CommonFragmentDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        //解除管理员权限
                        liveManagerPresenter.removeAdmin(mLiveId + "", mCurrentItem.getId());
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                })
                .show(mFragment != null ? mFragment.getChildFragmentManager()
                        : ((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * After this the presenter field is null, so the dialog must not request more data.
     */
    public void onDestory() {
        if (liveManagerPresenter != null) {
            liveManagerPresenter.onDestroy();
        }

        liveManagerPresenter = null;
    }

    /**
     * The error, loading and empty states are not shown in this dialog.
     */
    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showEmptyView(int iconResId, int contentResId, int btnResId) {

    }

    @Override
    public void onLiveAdmins(LiveAdminListBean model) {
        // Replaces the adapter's rows with the returned list. The footer stays in place.
        List<UserBean> list = model.getResult().getList();
        mLiveAdminAdapter.setNewData(list);
    }

    @Override
    public void onInviteAdmin(LiveInviteBean model) {
        // The title, grid layout and menu are configured only once, on creation.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
            shareDialog.title("分享").layout(ShareDialog.GRID).orientation(RecyclerView.VERTICAL).inflateMenu(R.menu.menu_share, null);
        }

        ShareInfo shareInfo = new ShareInfo();

        // The share title is the trainer's name followed by "invites you to become a live admin".
        shareInfo.setTitle(UserInforUtils.getTrainer().getName() + "邀请你成为直播管理员");
        shareInfo.setDes(mLiveBean.getTitle());
        shareInfo.setImg(mLiveBean.getImg());
        shareInfo.setUrl(model.getResult().getUrl());
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
    }

    @Override
    public void onRemoveAdmin(SuccessResp model) {
        // Removes by object from the adapter's data and then redraws the list. It does nothing if
        // no row was ever chosen.
        if (mCurrentItem != null) {
            mLiveAdminAdapter.getData().remove(mCurrentItem);
            mLiveAdminAdapter.notifyDataSetChanged();
        }
    }
}
