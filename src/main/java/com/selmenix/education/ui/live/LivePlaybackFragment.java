/*
 * Shows a finished live session as video playback, with its title, view count, coin total and a
 * ranked member list. initView wires up the member list, loads the trainer avatar and asks the
 * presenter for the live details. The detail callback fills the header through setData, starts
 * playback when the state is 3, and then asks for the gift rank, whose callback fills the member
 * list. The fullscreen button flips isLandScape and requests that orientation, and
 * onConfigurationChanged resizes the player to match.
 */
package com.selmenix.education.ui.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.education.R;
import com.selmenix.education.bean.net.LiveDetailBean;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveMutableBean;
import com.selmenix.education.bean.net.LivePublishUrlBean;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.presenter.live.LiveDetailPresenter;
import com.selmenix.education.presenter.live.LiveDetailView;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.ui.adapter.MemberAdapter;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.utils.CommonToast;
import com.selmenix.education.utils.ConvertDipPx;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.HorizontialListView;
import com.selmenix.education.widget.dialog.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

public class LivePlaybackFragment extends BaseFragment<LiveDetailPresenter> implements LiveDetailView{

    @Bind(R.id.iv_live_close)
    ImageView ivLiveClose;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.live_state_tv)
    TextView liveStateTv;
    @Bind(R.id.live_title_tv)
    TextView liveTitleTv;
    @Bind(R.id.ll_livedetail_title)
    LinearLayout llLivedetailTitle;
    @Bind(R.id.iv_anchor_icon)
    RoundedImageView ivAnchorIcon;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @Bind(R.id.tv_visit_num)
    TextView tvVisitNum;
    @Bind(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @Bind(R.id.watcher_list)
    HorizontialListView watcherList;
    @Bind(R.id.ll_live_info)
    LinearLayout llLiveInfo;
    @Bind(R.id.coin_number_tv)
    TextView coinNumberTv;
    @Bind(R.id.ll_contribution)
    LinearLayout llContribution;
    @Bind(R.id.rl_topView)
    RelativeLayout rlTopView;
    @Bind(R.id.tv_shang)
    TextView tvShang;
    @Bind(R.id.videoPlayer)
    ListGSYVideoPlayer videoPlayer;

    /**
     * This value is read from the arguments in onCreate and then replaced by the id in each detail
     * response. It is sent as a string to the presenter, the share dialog and the contribution
     * screen.
     */
    private int mLiveId = 0;
    private LiveDetailBean mLiveDetailBean;
    private TrainerBean mTrainer;
    private MemberAdapter mMemberAdapter;
    /**
     * marker and limit are passed unchanged to every gift rank request; nothing in this class
     * changes them.
     */
    private String marker = "";
    private int limit = 0;

    private ShareDialog shareDialog;
    /**
     * Starts false, so the first tap on the fullscreen button requests landscape and the next tap
     * requests portrait again.
     */
    private boolean isLandScape;


    /**
     * The live id goes into the argument bundle so that it survives the fragment being recreated;
     * onCreate reads it back under the same key.
     */
    public static LivePlaybackFragment getInstance(int liveId) {
        LivePlaybackFragment playbackFragment = new LivePlaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("liveId", liveId);
        playbackFragment.setArguments(bundle);
        return playbackFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment not made through getInstance, so creating it any
        // other way fails here.
        mLiveId = getArguments().getInt("liveId");
    }


    @Override
    protected LiveDetailPresenter createPresenter() {
        return new LiveDetailPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        mTrainer = UserInforUtils.getTrainer();
        setContentView(inflater, R.layout.fragment_live_playback);
        setNoTitle();
    }

    @Override
    protected void initView() {
        mMemberAdapter = new MemberAdapter(getActivity());
        watcherList.setAdapter(mMemberAdapter);

        // The avatar is delivered to a SimpleTarget, which puts the loaded drawable on
        // ivAnchorIcon in onResourceReady.
        Glide.with(this).load(mTrainer.getAvatar()).placeholder(R.mipmap.default_avatar).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ivAnchorIcon.setImageDrawable(resource);
            }
        });
        tvTeacherName.setText("回放");
        // The reply comes back through onLiveDetailResponse into setData; playback only starts
        // from there.
        mPresenter.getLiveDetail("" + mLiveId);
        initFullButton();
        videoPlayer.setUp("", true, "");

    }

    /**
     * Sizes the player's own fullscreen button to 18 by 12 units of spacing_tinyest, a 3:2 box, so
     * a 2 px unit gives 36 by 24 px. Setting a new listener replaces the player's handler, so a
     * tap only toggles the requested orientation.
     */
    private void initFullButton() {
        ImageView fullIv = videoPlayer.getFullscreenButton();
        ViewGroup.LayoutParams params = fullIv.getLayoutParams();
        // The casts truncate, so a 1.5 px unit gives 18 px high and 27 px wide.
        params.height = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 12);
        params.width = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 18);
        fullIv.setLayoutParams(params);
        fullIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullIv.setVisibility(View.VISIBLE);
        fullIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isLandScape = !isLandScape;
                applyOrientation();
            }
        });
    }

    /**
     * Lets the player fill its parent again in portrait, undoing the height set by
     * landscapeHeight.
     */
    private void portraitHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        videoPlayer.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release runs after the parent's onDestroyView, and the check skips it if the field is
        // already null at that point.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * 重写方法横竖屏处理
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitHeight();
        } else {
            landscapeHeight();
        }
    }

    /**
     * Sizes the player to the screen height in pixels less one spacing_tinyest unit; a 1080 px
     * tall screen with a 4 px unit gives 1076 px. The cast of the layout params assumes the player
     * sits in a FrameLayout.
     */
    private void landscapeHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        // The subtraction is done in float and then truncated, so a 2.5 px unit on a 1080 px
        // screen gives 1077.
        params.height = (int) (height - getResources().getDimension(R.dimen.spacing_tinyest));
        videoPlayer.setLayoutParams(params);
    }

    /**
     * This only requests the orientation; the player is resized once the resulting configuration
     * change arrives in onConfigurationChanged.
     */
    private void applyOrientation() {
        if (isLandScape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Fills the header from a detail response. Only state 3 starts playback; states 1 and 2 set
     * their own label, and any other state leaves the label as it was. Each call ends by
     * requesting the gift rank for the id taken from the response.
     */
    public void setData(LiveDetailBean info) {
        mLiveDetailBean = info;
        // The id from the response overrides the one from the arguments, so the later share,
        // contribution and rank calls all use it.
        mLiveId = info.getResult().getLive().getId();
        LiveBean live = info.getResult().getLive();
        info.getResult().getBuyAction();
        int state = live.getState();
        if (state == 1) {
            liveStateTv.setText("预告");
        } else if (state == 2) {
            liveStateTv.setText("精彩直播");
        } else if (state == 3) {
            liveStateTv.setText("回放");
            playbackLiveVideo(mLiveDetailBean.getResult().getLive());
        }

        liveTitleTv.setText(live.getTitle());
        tvVisitNum.setText(live.getVisitNum() + "人观看");
        int giftGain = live.getGiftGain();
        coinNumberTv.setText("奇迹币：" + giftGain);
        mPresenter.getLiveGiftRank("" + mLiveId, marker, limit);
    }


    /**
     * Shows and configures the player for a replay url, or only shows a toast when the live has no
     * url. For orientation "2", the player is 220 dp high and pinned to the top, 80 dp down; any
     * other value fills the parent, centred, with no margin. The host activity must be a
     * LivePlaybackActivity for the final cast to hold.
     */
    public void playbackLiveVideo(LiveBean liveBean) {
        if (liveBean.getPlaybackUrl() == null) {
            CommonToast.showCenterToast(getString(R.string.no_playback_data));
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;

            if (liveBean.getOrientation().equals("2")) {//横屏
                params.height = ConvertDipPx.dip2px(getActivity(), 220);
                params.gravity = Gravity.TOP;
                params.topMargin = ConvertDipPx.dip2px(getActivity(), 80);

            } else {   //全屏
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
                params.gravity = Gravity.CENTER;
            }
            videoPlayer.setLayoutParams(params);
            videoPlayer.setUp(liveBean.getPlaybackUrl(), true, "");
            ((LivePlaybackActivity) getActivity()).isHasBottomBar(false);
        }

    }

    @Override
    @OnClick({R.id.iv_live_close, R.id.iv_share, R.id.ll_contribution, R.id.rl_teacher, R.id.tv_shang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // The dialog is built once and kept. Later taps only update its id and show it
                // again, so the shared id always follows the current mLiveId.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getActivity());
                    shareDialog.title("分享").layout(ShareDialog.GRID).orientation(RecyclerView.VERTICAL).presenter()
                            .inflateMenu(R.menu.menu_share, null);
                }
                shareDialog.setId("" + mLiveId);
                shareDialog.show();
                break;
            case R.id.iv_live_close://退出当前Activity
                getActivity().finish();
                break;
            case R.id.ll_contribution: //奇迹贡献榜
                Intent intent = new Intent(getActivity(), LiveContributionListActivity.class);
                // The id is passed as a string extra under "liveId", unlike the int argument used
                // by getInstance.
                intent.putExtra("liveId", "" + mLiveId);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onLiveDetailResponse(LiveDetailBean resp) {
        setData(resp);
    }

    @Override
    public void onLivePublishUrlResponse(LivePublishUrlBean resp) {

    }

    @Override
    public void onLiveStart(SuccessResp resp) {

    }

    @Override
    public void onLiveTerminate(SuccessResp model) {

    }

    @Override
    public void onLiveRemove(SuccessResp model) {

    }

    @Override
    public void onLiveAfk(SuccessResp model) {

    }

    @Override
    public void onLiveGoback(SuccessResp model) {

    }

    @Override
    public void onLiveGiftRankResponse(LiveGiftRankBean model) {
        // Replaces the member list with the rank result. mMemberAdapter is created in initView,
        // and setData only sends the rank request after the detail request that initView starts.
        mMemberAdapter.setDatas(model.getResult().getList());
    }

    @Override
    public void onGetLiveMutable(LiveMutableBean model) {

    }

    @Override
    public void onShareResponse(ShareBean model) {

    }
}
