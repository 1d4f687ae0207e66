/*
 * Shows three pages of live-course lists under a tab strip, one LiveListFragment per state string,
 * plus an optional share panel for a single live passed in the starting intent. onCreate reads the
 * intent extras before setting the layout, so initShareView can use them when setupViews runs. A
 * tap on a share option records the target in shareType and asks SharePresenter for share data
 * keyed by the live id. onSuccess later hands the reply and that stored target to ShareHelper.
 */
package com.selmenix.education.ui.live;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.entity.FragmentPagerItem;
import com.selmenix.education.presenter.SharePresenter;
import com.selmenix.education.presenter.ShareView;
import com.selmenix.education.ui.adapter.BaseFragmentPagerAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.utils.ShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 直播管理
 */
public class LiveListActivity extends BaseActivity<SharePresenter> implements ShareView {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.tv_moments)
    TextView tvMoments;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    private List<FragmentPagerItem> mShowItems = new ArrayList<>();
    private LiveBean liveBean;
    private boolean isEdit = false;//编辑直播课程
    //未开始
    public static final String STATE_NOTSTARTED = "notstarted";
    //直播中
    public static final String STATE_ALL = "all";
    //已结束 回放
    public static final String STATE_ENDED = "ended";
    private int shareType;// 0：微信 1：朋友圈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be absent, in which case liveBean is null and isEdit is false, and the
        // share panel stays hidden.
        liveBean = (LiveBean) getIntent().getSerializableExtra("com.selmenix.education.EXTRA_LIVE_BEAN");
        isEdit = getIntent().getBooleanExtra("com.selmenix.education.EXTRA_BOOLEAN", false);
        setContentView(R.layout.activity_live_list);
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(R.string.live_manager);
        initView();
        initShareView();
    }

    private void initView() {
        // setupWithViewPager builds the tabs from the pager adapter, so the tab order follows this
        // insertion order: not started, all, ended.
        mShowItems.add(new FragmentPagerItem(getString(R.string.live_prevue),
                LiveListFragment.getInstance(STATE_NOTSTARTED)));
        mShowItems.add(new FragmentPagerItem(getString(R.string.live_live),
                LiveListFragment.getInstance(STATE_ALL)));
        mShowItems.add(new FragmentPagerItem(getString(R.string.live_playback),
                LiveListFragment.getInstance(STATE_ENDED)));
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mShowItems));
        tabLayout.setupWithViewPager(viewpager);
        int normalColor = Color.parseColor("#666666");
        int selectedColor = getResources().getColor(R.color.orange);
        tabLayout.setTabTextColors(normalColor, selectedColor);
        tabLayout.setSelectedTabIndicatorColor(selectedColor);
    }

    private void initShareView() {
        // The panel shows only when a live was passed and the screen was not opened for editing;
        // otherwise it is set to gone.
        if (liveBean != null && !isEdit) {
            llShare.setVisibility(View.VISIBLE);
            Glide.with(this).load(liveBean.getImg()).into(ivShare);
            // The moments option shows only when the privacy value is exactly the string "1"; any
            // other value hides it and leaves WeChat as the only target.
            if (liveBean.getPrivacy().equals("1")) {
                tvMoments.setVisibility(View.VISIBLE);
            } else {
                tvMoments.setVisibility(View.GONE);
            }
        } else {
            llShare.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_wechat, R.id.tv_moments, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // shareType is set before the request because onSuccess runs later and must know
                // which target was tapped; a second tap before the reply arrives overwrites it.
                shareType = 0;
                mPresenter.postLiveShare(liveBean.getId() + "");
                break;
            case R.id.tv_moments:
                shareType = 1;
                mPresenter.postLiveShare(liveBean.getId() + "");
                break;
            case R.id.iv_close:
                llShare.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onSuccess(ShareBean model) {
        // Uses whatever shareType holds when the reply arrives: 0 for WeChat and 1 for moments, as
        // the field comment gives.
        ShareHelper.getInstance(this).shareToWX(model.getResult(), shareType);
    }
}
