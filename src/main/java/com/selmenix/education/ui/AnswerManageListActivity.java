/*
 * Screen with three tabs over one pager. initView creates one AnswerFragment for each question
 * type (all, waiting and answered). It pairs each fragment with the title at the same index of a
 * string array, and hands these items to the pager adapter. The tab layout is tied to the pager
 * and the opening page comes from the intent.
 */
package com.selmenix.education.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.entity.FragmentPagerItem;
import com.selmenix.education.enum_type.QuestionType;
import com.selmenix.education.ui.adapter.BaseFragmentPagerAdapter;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.ui.fragment.AnswerFragment;
import com.selmenix.education.utils.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答管理列表
 * 包括全部回答 * 未回答 * 已回答
 */
public class AnswerManageListActivity extends BaseActivity {
    public static final String KEY_PAGER = "key_pager";
    public static final int VALUE_PW = 0;
    public static final int VALUE_VIDEO = 1;
    public static final int VALUE_AUDIO = 2;
    @Bind(R.id.tab_layout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Filled once in initView; calling initView again would append a second set of pages.
     */
    private List<FragmentPagerItem> mShowItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_manage_list);
        setTitle(getString(R.string.learn_manager_title));
    }


    @Override
    protected void setupViews() {
        initView();
    }

    private void initView() {
        List<AnswerFragment> fragments = new ArrayList<>();
        // The order here sets the tab order and must match the order of the titles in
        // R.array.question_types.
        fragments.add(AnswerFragment.getInstance(QuestionType.ALLANSWER.getTypeValue()));
        fragments.add(AnswerFragment.getInstance(QuestionType.WAITEANSWER.getTypeValue()));
        fragments.add(AnswerFragment.getInstance(QuestionType.HASANSWERED.getTypeValue()));

        // Titles are indexed by fragment position, so the array needs at least three entries or
        // the loop throws.
        String[] titleStrs = getResources().getStringArray(R.array.question_types);
        // Defaults to page 0, the "all" tab, when the extra is absent.
        int position = getIntent().getIntExtra(KEY_PAGER, 0);
        for (int i = 0; i < fragments.size(); i++) {
            mShowItems.add(new FragmentPagerItem(titleStrs[i], fragments.get(i)));
        }
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mShowItems));

        // Tabs are built from the adapter's pages, so the adapter must be set first.
        tablayout.setupWithViewPager(viewpager, true);
        final int normalColor = Color.parseColor("#666666");
        // Eight hex digits include alpha; the selected colour is fully opaque and is also used for
        // the indicator.
        final int selectColor = Color.parseColor("#FFFF9000");
        tablayout.setTabTextColors(normalColor, selectColor);
        tablayout.setSelectedTabIndicatorColor(selectColor);
        // The starting page is selected last, after the adapter and tabs exist, so the matching
        // tab is highlighted.
        viewpager.setCurrentItem(position);
    }


    @Override
    public void showErrorMessage(String result) {
        CommonToast.showToast(result);
    }
}
