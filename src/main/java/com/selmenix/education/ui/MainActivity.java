/*
 * Main screen shown after login: a ViewPager with swiping turned off, driven by a tab bar whose
 * titles come from a string array and whose icons come from two parallel id arrays. Fragments are
 * created lazily and cached per index. Selecting the middle tab leaves the page unchanged, while
 * the center image opens a publish dialog. The activity registers with LoginObserverService, and
 * any notification from it clears user data and returns to VideoPlayerLoginActivity. On create it
 * also deletes cached image files and starts the IM connection on a background thread.
 */
package com.selmenix.education.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.selmenix.education.R;
import com.selmenix.education.entity.TabEntity;
import com.selmenix.education.observe.base_observe.IObserver;
import com.selmenix.education.observe.login_observe.LoginObserverService;
import com.selmenix.education.ui.base.BaseActivity;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.ui.fragment.ArticleFrag;
import com.selmenix.education.ui.fragment.CenterFrag;
import com.selmenix.education.ui.fragment.HomeFrag;
import com.selmenix.education.ui.fragment.LearnAskManagerFrag;
import com.selmenix.education.ui.fragment.ManagerCenterFrag;
import com.selmenix.education.ui.msg.ImConnect;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.vr_ijk_player.VideoPlayerLoginActivity;
import com.selmenix.education.widget.CustomViewPager;
import com.selmenix.education.widget.dialog.PublishLiveDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements IObserver<Object> {

    /**
     * Page indexes; they follow the order of mTitles and of both icon arrays.
     */
    private static final int HOME_INDEX = 0;
    private static final int CENTER_INDEX = 1;
    private static final int MANAGER_INDEX = 2;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @Bind(R.id.center_lv)
    ImageView centerIV;

    private Context mContext = this;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private HomeFrag homeFrag;//首页Fragment
    private CenterFrag centerFrag;//学习问答管理Fragment
    private LearnAskManagerFrag learnFrag;//学习Fragment
    private ManagerCenterFrag managerFrag;//管理中心Fragment
    private int posionTag;
    private ArticleFrag articleFrag;//学习Fragment
    /**
     * initView reads both icon arrays at each title index, so R.array.tab_home may hold at most
     * three entries or the lookup runs past the arrays.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_page_un_select, R.mipmap.tab_learn_ask_un_select,
            R.mipmap.tab_manager_center_un_select};
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_page_select, R.mipmap.tab_learn_ask_select,
            R.mipmap.tab_manager_center_select};

    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CommonUtils.deleteFolderFile(CommonUtils.getAppCacheImageDirPath(), true);
        // Registering here and unregistering in onDestroy means the service only notifies a live
        // activity.
        LoginObserverService.getInstance().registerObserver(this);
        // The IM connection is started on its own thread so that work does not run on the UI
        // thread.
        new Thread() {
            @Override
            public void run() {
                ImConnect imConnect = ImConnect.getInstance();
                imConnect.imConnect(MainActivity.this);
            }
        }.start();
    }

    @Override
    protected void setupViews() {
        setNoTitle();
        initView();
    }

    private void initView() {
        mTitles = getResources().getStringArray(R.array.tab_home);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // With paging off, the page changes only through setTabSelect or setCurrentItem calls.
        viewPager.setPagingEnabled(false);
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        centerIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishLiveDialog customDialog = new PublishLiveDialog(MainActivity.this);
                customDialog.show();
            }
        });
        // Jumps straight to the home page without animation when the screen is set up.
        viewPager.setCurrentItem(HOME_INDEX, false); // 该方法执行后调用fragment方法
    }


    private void setTabSelect(int position) {
        // Example: tapping tab 2 stores 2 in posionTag and scrolls to the manager page. Tapping
        // tab 1 does nothing, so the pager stays on whatever page was showing.
        if (position != CENTER_INDEX) {
            posionTag = position;
            viewPager.setCurrentItem(position, true);
        }
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the number of titles, so three titles give three pages.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter asks for a fragment only when it has none for that position. The cache
            // in getFragmentByIndex returns the same instance if it is asked again.
            return getFragmentByIndex(position);
        }

    }

    /**
     * 根据Index返回对应的Fragment
     *
     * @param index 角标
     * @return aFragment
     */
    private BaseFragment getFragmentByIndex(int index) {
        BaseFragment aFragment;
        // Each index creates its fragment on first use and reuses it afterwards. Any index outside
        // 0 to 2 falls back to the home fragment, so the method never returns null.
        switch (index) {
            case HOME_INDEX:
                if (homeFrag == null) {
                    homeFrag = new HomeFrag();
                }
                aFragment = homeFrag;
                break;
            case CENTER_INDEX:
                if (centerFrag == null) {
                    centerFrag = new CenterFrag();
                }
                aFragment = centerFrag;
                break;
            case MANAGER_INDEX:
                if (managerFrag == null) {
                    managerFrag = new ManagerCenterFrag();
                }
                aFragment = managerFrag;
                break;
            default:
                if (homeFrag == null) {
                    homeFrag = new HomeFrag();
                }
                aFragment = homeFrag;
                break;
        }
        return aFragment;
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // Every notification triggers this, whatever the action and request codes: stored user
        // data is cleared before the video login screen opens, and finish keeps this screen from
        // being returned to.
        UserInforUtils.clearData();
        startActivity(new Intent(this, VideoPlayerLoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginObserverService.getInstance().unRegisterObserver(this);
    }

}
