/*
 * Hosts two ranking tabs for one live session, each a LiveContributionFragment built for the same
 * id but a different type. setupViews calls initView, which reads the liveId extra and builds the
 * two pages. It then hands the pages to the pager and links the tab strip to the pager, so each
 * tab's title comes from its page item.
 */
package com.selmenix.education.ui.live;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.entity.FragmentPagerItem;
import com.selmenix.education.ui.adapter.BaseFragmentPagerAdapter;
import com.selmenix.education.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveContributionListActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<FragmentPagerItem> mShowItems = new ArrayList<>();
    private String mLiveId;
    /**
     * These are the type strings LiveContributionFragment compares against; TYPE_GIFT must stay
     * equal to the gift literal that fragment checks, or both tabs show the share ranking.
     */
    public static final String TYPE_GIFT = "gift";
    public static final String TYPE_SHARE = "share";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_contribution_list);
    }

    @Override
    protected void setupViews() {
        setTitle("榜单");
        initView();
    }

    private void initView() {
        // The extra is read as a String and parsed with Integer.parseInt, so the caller must pass
        // a decimal integer string; a missing or non-numeric value throws NumberFormatException.
        mLiveId = getIntent().getStringExtra("liveId");
        mShowItems.add(new FragmentPagerItem("贡献榜", LiveContributionFragment.getInstance(TYPE_GIFT, Integer.parseInt(mLiveId))));
        mShowItems.add(new FragmentPagerItem("邀约榜", LiveContributionFragment.getInstance(TYPE_SHARE, Integer.parseInt(mLiveId))));
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mShowItems));
        tabLayout.setupWithViewPager(viewpager);
        // Unselected tab text uses one colour, while the selected tab's text and its indicator
        // share a second one.
        int normalColor = Color.parseColor("#666666");
        int selectColor = Color.parseColor("#FF9000");
        tabLayout.setTabTextColors(normalColor, selectColor);
        tabLayout.setSelectedTabIndicatorColor(selectColor);
    }
}
