/*
 * Drives the broadcaster's side of a live session: it loads the live's details, joins its chat
 * socket, counts down to publishing, and keeps viewer count, coin total, chat lines, gifts and the
 * gift ranking on screen until the live ends. Requests go through LiveDetailPresenter, whose
 * results come back through the LiveDetailView callbacks (onLiveDetailResponse, onLiveStart,
 * onGetLiveMutable and the rest), and camera actions go to the hosting LiveCameraActivity. The
 * required order is getLiveDetail, then getLivePublishUrl from its response, and only once a
 * publish URL is held does the start button open the confirm dialog that leads to startLive and
 * the countdown. handler runs the countdown and joined-user batching and mTimerHandler the stats
 * poll; onDestroyView cancels those three. The messages list is shared by the detail response, the
 * socket packet handler and the joined-user task, each appending and then re-passing it to the
 * adapter.
 */
package com.selmenix.education.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.selmenix.education.bean.net.SessionBean;
import com.selmenix.education.bean.net.ShareBean;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.bean.packet.ErrorPacket;
import com.selmenix.education.bean.packet.GPacket;
import com.selmenix.education.bean.packet.JoinedPacket;
import com.selmenix.education.bean.packet.PUser;
import com.selmenix.education.bean.packet.SPacket;
import com.selmenix.education.bean.packet.SocketPacket;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.entity.Gift;
import com.selmenix.education.entity.Member;
import com.selmenix.education.entity.Message;
import com.selmenix.education.presenter.live.LiveDetailPresenter;
import com.selmenix.education.presenter.live.LiveDetailView;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.ui.adapter.MemberAdapter;
import com.selmenix.education.ui.adapter.MessageAdapter;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.utils.InputMethodUtils;
import com.selmenix.education.utils.MyUtils;
import com.selmenix.education.utils.ShareHelper;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.utils.WebSocketUtil;
import com.selmenix.education.widget.BubblingView;
import com.selmenix.education.widget.EdgeTransparentView;
import com.selmenix.education.widget.HorizontialListView;
import com.selmenix.education.widget.LeftGiftControl;
import com.selmenix.education.widget.LeftGiftsItemLayout;
import com.selmenix.education.widget.dialog.CommonFragmentDialog;
import com.selmenix.education.widget.dialog.LiveManagerDialog;
import com.selmenix.education.widget.dialog.LiveToolDialog;
import com.selmenix.education.widget.dialog.ShareDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * The host activity must be a LiveCameraActivity: every camera and publish call casts
 * getActivity() to it, which throws ClassCastException under any other host.
 */
public class LiveDetailFragment extends BaseFragment<LiveDetailPresenter> implements LiveDetailView {
    /**
     * Argument keys written by getInstance and read back in onCreate.
     */
    private static final String KEY_LIVE_ID = "liveId";
    private static final String KEY_SHARE_STATE = "shareState";
    @Bind(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @Bind(R.id.tv_visit_num)
    TextView mTvVisitNum;
    @Bind(R.id.live_start)
    TextView mTvLiveStart;
    @Bind(R.id.iv_anchor_icon)
    ImageView mIvAnchor;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_manager)
    ImageView mIvManager;
    @Bind(R.id.iv_option)
    ImageView mIvOption;
    private MemberAdapter mMemberAdapter;
    @Bind(R.id.watcher_list)
    HorizontialListView mWatcherListview;
    @Bind(R.id.list_message)
    ListView mMessageListView;
    @Bind(R.id.live_bubbling)
    BubblingView mLiveBubbling;
    @Bind(R.id.giftLl)
    LinearLayout giftLl;
    @Bind(R.id.gift1)
    LeftGiftsItemLayout gift1;
    @Bind(R.id.gift2)
    LeftGiftsItemLayout gift2;
    @Bind(R.id.joined_user_tv)
    TextView joinedUserTv;
    @Bind(R.id.ll_menu)
    LinearLayout menuView;
    @Bind(R.id.layout_send_message)
    LinearLayout sendView;
    @Bind(R.id.send_edit)
    EditText sendEditText;
    @Bind(R.id.send_msg)
    TextView sendMsg;
    @Bind(R.id.tv_pause)
    TextView tvPause;
    @Bind(R.id.iv_zbbz)
    ImageView ivPausedCover;

    @Bind(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @Bind(R.id.ll_live_info)
    LinearLayout llLiveInfo;
    @Bind(R.id.coin_number_tv)
    TextView coinNumberTv;

    @Bind(R.id.tv_countdown)
    TextView tvCountdown;


    private Animation animation;
    private ViewPager vpGiftContainer;
    private ArrayList<Gift> gifts = new ArrayList<>();
    private ArrayList<Member> members = new ArrayList<>();
    private ArrayList<Message> messages;
    private MessageAdapter messageAdapter;
    private ArrayList<Gift> mGifts;
    private LeftGiftControl leftGiftControl;
    /**
     * Gifts received since the last rank refresh; the "g" packet handler increments it and
     * onLiveGiftRankResponse resets it to 0.
     */
    private int giftNum = 0;
    private TrainerBean mTrainer;
    /**
     * Starts at 0 and is only lowered, by each gift_ack packet's amount; onDestroyView saves
     * whatever value it reaches through UserInforUtils.setCoin.
     */
    private int mCoin = 0;
    /**
     * The live id as text, built in onCreate from the int argument; every presenter call and the
     * socket join use this string.
     */
    private String mLiveId = "0";
    private LiveDetailBean mLiveDetailBean;
    /**
     * Coin total shown in coinNumberTv: seeded from the live detail, replaced by each stats poll,
     * and raised locally by each recognised gift in between.
     */
    private int giftGain = 0;
    private int visitNum = 0;
    /**
     * True from the last countdown tick until onLiveTerminate; it decides whether onPause and
     * onResume pause the stream and whether closing asks for confirmation.
     */
    public boolean isLiveStart = false;
    /**
     * Page size passed both to the stats poll and to the gift-rank request.
     */
    private int limit = 10;
    private String marker = "";
    private LivePublishUrlBean livePublishUrlBean;
    /**
     * Countdown seconds; countDownRunnable lowers it and nothing resets it, so the countdown runs
     * once per fragment instance.
     */
    private int count = 3;
    /**
     * One stats poll: it only sends the request, and onGetLiveMutable schedules the next one from
     * the server's nextTick.
     */
    private Runnable refreshLiveMutable = new Runnable() {
        @Override
        public void run() {
            if (mPresenter != null) {
                mPresenter.getLiveMutable(mLiveId, limit);
            }
        }
    };

    @Bind(R.id.listview_edge)
    EdgeTransparentView listviewEdge;

    private LiveManagerDialog liveManagerDialog;
    @Bind(R.id.rl_topView)
    View rlTopView;
    @Bind(R.id.root_view)
    View rootView;
    private PopupWindow popWindow;
    private LiveToolDialog liveToolDialog;

    /**
     * Runs only refreshLiveMutable; a Handler built with no arguments posts to the looper of the
     * thread that constructs the fragment.
     */
    private Handler mTimerHandler = new Handler();

    private int TIME = 800;
    Handler heartHandler = new Handler();

    /**
     * Reposts itself before animating, so an exception from startAnimator is caught and printed
     * while the 800 ms loop keeps going; only removing the post from heartHandler stops it.
     */
    Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                heartHandler.postDelayed(this, TIME);
                mLiveBubbling.startAnimator();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    /**
     * Removing any pending poll first keeps at most one refreshLiveMutable queued, so the poll
     * started by the countdown and the ones scheduled from onGetLiveMutable cannot pile up into
     * parallel loops.
     */
    public void postDelayedGetLiveMutable(long nextTick) {
        mTimerHandler.removeCallbacks(refreshLiveMutable);
        mTimerHandler.postDelayed(refreshLiveMutable, nextTick);
    }

    /**
     * Packs both values into the arguments Bundle so they survive the fragment being recreated.
     * shareState 1 or 2 makes initView share automatically; any other value shares nothing.
     */
    public static LiveDetailFragment getInstance(int shareState, int liveId) {
        LiveDetailFragment liveDetailFragment = new LiveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LIVE_ID, liveId);
        bundle.putInt(KEY_SHARE_STATE, shareState);
        liveDetailFragment.setArguments(bundle);
        return liveDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getInt yields 0 when the key is absent, giving live id "0".
        mLiveId = "" + arguments.getInt(KEY_LIVE_ID);
        mShareState = arguments.getInt(KEY_SHARE_STATE, 0);
        // Registered before setupViews inflates the layout; its callbacks read sendView, menuView
        // and rlTopView only when the keyboard actually opens or closes.
        initKeyboard();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.count_down_exit);
    }

    @Override
    protected LiveDetailPresenter createPresenter() {
        return new LiveDetailPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_detail);
        setNoTitle();
        mTrainer = UserInforUtils.getTrainer();
    }

    @Override
    protected void initView() {
        // initViews must come first: it creates messageAdapter, which initData then fills, and the
        // first joined-user tick 1 s later writes through it. getLiveDetail starts the detail,
        // then publish URL chain.
        initViews();
        handler.postDelayed(joinedUsersRunnable, 1000);
        initData();
        mPresenter.getLiveDetail(mLiveId);
        // Example: with mShareState 2 this calls postLiveShare(1, id), which sets shareType 1
        // before the request, so onShareResponse passes 1 to shareToWX.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mShareState == 1) {
                    postLiveShare(0, mLiveId);
                } else if (mShareState == 2) {
                    postLiveShare(1, mLiveId);
                }
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while live sends afkLive, and onLiveAfk then pauses the stream;
        // onResume undoes it with gobackLive.
        if (isLiveStart) {
            mPresenter.afkLive(mLiveId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLiveStart) {
            mPresenter.gobackLive(mLiveId);
        }
        // Any tool dialog still open is dismissed whenever the fragment resumes.
        if (liveToolDialog != null) liveToolDialog.dismiss();
    }

    @Override
    public void onGetLiveMutable(LiveMutableBean model) {
        // Viewer count and coin total replace the local values, which drops any gift coins added
        // locally since the last poll. nextTick is in seconds: 5 schedules the next poll after
        // 5000 ms, while 0 or a negative value ends polling until something calls
        // postDelayedGetLiveMutable again.
        LiveMutableBean.ResultBean result = model.getResult();
        visitNum = result.getVisitNum();
        mTvVisitNum.setText(result.getVisitNum() + "人观看");

        giftGain = result.getGiftGain();
        coinNumberTv.setText("奇迹币：" + giftGain);
        int nextTick = model.getResult().getNextTick();
        if (nextTick > 0) {
            postDelayedGetLiveMutable(nextTick * 1000);
        }
    }

    @Override
    public void onLiveDetailResponse(LiveDetailBean resp) {
        setData(resp);
        // The publish URL is requested only after the detail is applied, so livePublishUrlBean
        // stays null, and the start button does nothing, until both responses have arrived.
        mPresenter.getLivePublishUrl(mLiveId);
    }

    @Override
    public void onLivePublishUrlResponse(LivePublishUrlBean resp) {
        livePublishUrlBean = resp;
    }


    @Override
    public void onLiveStart(SuccessResp resp) {
        // Queues the first countdown tick; countDownRunnable then reposts itself for the remaining
        // seconds.
        handler.post(countDownRunnable);
    }

    @Override
    public void onLiveTerminate(SuccessResp model) {
        // isLiveStart is cleared first so onPause no longer sends afkLive; then the activity stops
        // publishing and the summary view is shown.
        isLiveStart = false;
        ((LiveCameraActivity) getActivity()).stopLive();
        initEndView();
    }

    @Override
    public void onLiveRemove(SuccessResp model) {
        showToast(model.getResult());
        getActivity().finish();
    }

    @Override
    public void onLiveAfk(SuccessResp model) {
        // The pause button's label holds the pause state: this sets the resume label and shows the
        // paused cover, onLiveGoback restores the pause label and hides it, and onClick compares
        // against the pause label to choose the next request.
        tvPause.setText("开始");
        ivPausedCover.setVisibility(View.VISIBLE);
        ((LiveCameraActivity) getActivity()).pauseLive(true);
    }

    @Override
    public void onLiveGoback(SuccessResp model) {
        tvPause.setText("暂停");
        ivPausedCover.setVisibility(View.GONE);
        ((LiveCameraActivity) getActivity()).pauseLive(false);
    }

    @Override
    public void onLiveGiftRankResponse(LiveGiftRankBean model) {
        // Resetting giftNum restarts the 20-gift window after which the "g" handler asks for a
        // fresh ranking.
        giftNum = 0;
        mMemberAdapter.setDatas(model.getResult().getList());
    }

    /**
     * Counts down once per second: with count 3 the ticks show 3, 2, 1 (the post-decrement
     * displays the value before lowering it), and the fourth tick, finding 0, starts publishing to
     * the URL from getLivePublishUrl, marks the live started, swaps the countdown for the pause
     * button and schedules the first stats poll 1 s later. livePublishUrlBean is set by then
     * because the start button only opens its dialog once it holds a URL.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (count == 0) {
                ((LiveCameraActivity) getActivity()).startLive(livePublishUrlBean.getResult().getUrl());
                isLiveStart = true;
                tvCountdown.setVisibility(View.GONE);
                tvPause.setVisibility(View.VISIBLE);
                postDelayedGetLiveMutable(1000);
            } else {
                mTvLiveStart.setVisibility(View.GONE);
                tvCountdown.setVisibility(View.VISIBLE);
                tvCountdown.setText("" + count--);
                tvCountdown.startAnimation(animation);
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Runs countDownRunnable, joinedUsersRunnable and the auto-share task posted in initView;
     * onDestroyView removes the first two.
     */
    Handler handler = new Handler();
    /**
     * Users reported by "joined" packets and not yet announced; joinedUsersRunnable drains it
     * three at a time.
     */
    ArrayList<PUser> mJoinedUsers = new ArrayList<>();
    /**
     * Every 4 s, announces up to three queued arrivals as one chat line named after the first of
     * them, with the batch size in the text. Example: with 5 queued, the line shows the first name
     * and 3, the first three are removed and 2 remain; 4 s later the line shows 2 and the queue is
     * cleared. An empty queue adds no line but keeps the 4 s loop alive.
     */
    Runnable joinedUsersRunnable = new Runnable() {
        @Override
        public void run() {
            if (mJoinedUsers.size() > 0) {
                int batchSize = mJoinedUsers.size() > 3 ? 3 : mJoinedUsers.size();
                Message m = new Message();
                m.name = mJoinedUsers.get(0).getName();
                m.message = "等" + batchSize + "人进入了房间";
                messages.add(m);
                messageAdapter.setDatas(messages);
                mMessageListView.setSelection(messageAdapter.getCount() - 1);
            }
            if (mJoinedUsers.size() > 3) {
                ArrayList<PUser> tempList = new ArrayList<PUser>();
                for (int i = 0; i < 3; i++) {
                    tempList.add(mJoinedUsers.get(i));
                }
                mJoinedUsers.removeAll(tempList);
            } else {
                mJoinedUsers.clear();
            }
            handler.postDelayed(this, 4000);
        }
    };
    private Runnable mHideKeyboardTask = new Runnable() {
        @Override
        public void run() {
            hideKeyBoard();
        }
    };
    private int mShareState;


    /**
     * Creates both adapters and the gift control; this must run before initData and before any
     * socket packet, since those write through messageAdapter, mMemberAdapter and leftGiftControl.
     */
    protected void initViews() {
        mMemberAdapter = new MemberAdapter(getActivity());
        mWatcherListview.setAdapter(mMemberAdapter);
        mWatcherListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        messageAdapter = new MessageAdapter(getActivity());
        mMessageListView.setAdapter(messageAdapter);

        mLiveBubbling.setRiseDuration(4000);

        leftGiftControl = new LeftGiftControl(getActivity());
        // Incoming gifts are shown in the two rows gift1 and gift2.
        leftGiftControl.setGiftsLayout(gift1, gift2);

        // The arrival banner drops in from the left and leaves towards the top; the listeners
        // chain the exit to the end of the entry.
        mJoinedUserViewAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.drop_from_left);
        mViewExitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_to_top);
        mJoinedUserViewAnimation.setAnimationListener(new JoinedUserViewAnimationListener());
        mViewExitAnimation.setAnimationListener(new JoinedUserViewExitAnimationListener());
    }


    /**
     * Starts a fresh, empty messages list and hands it to the adapter; later chat lines are
     * appended to this same list. The anchor avatar uses mTrainer, read in setupViews, so
     * setupViews must have run first; the default avatar shows until Glide delivers the image.
     */
    private void initData() {
        messages = new ArrayList<>();
        messageAdapter.setDatas(messages);

        Glide.with(this).load(mTrainer.getAvatar()).placeholder(R.mipmap.default_avatar).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mIvAnchor.setImageDrawable(resource);
            }
        });
        mTvTeacherName.setText("直播");
    }

    /**
     * Keeps the bean for the manager dialog and the end view, joins the chat socket when a socket
     * URL is given, keeps the gift catalogue for resolving "g" packets, shows viewer count and
     * coin total, and adds the server's tips as the first chat line.
     */
    public void setData(LiveDetailBean info) {
        mLiveDetailBean = info;
        SessionBean session = UserInforUtils.getSession();

        String websocket = info.getResult().getWebsocket();
        // An empty or null socket URL skips the connection, so no chat lines, arrivals or gifts
        // come in for this live.
        if (!TextUtils.isEmpty(websocket)) {
            connectWebSocket(websocket, "" + session.getTrainerId(), session.getId());
        }

        // The cast requires getGifts to return an ArrayList at runtime; mGifts stays null until
        // this line runs, and the "g" handler loops over it.
        mGifts = (ArrayList<Gift>) mLiveDetailBean.getResult().getGifts();

        LiveBean live = info.getResult().getLive();
        visitNum = live.getVisitNum();
        mTvVisitNum.setText(live.getVisitNum() + "人观看");

        giftGain = live.getGiftGain();
        coinNumberTv.setText("奇迹币：" + giftGain);

        Message m = new Message();
        m.name = "直播消息";
        m.message = info.getResult().getTips();
        messages.add(m);
        messageAdapter.setDatas(messages);
        // Selecting the last row scrolls the chat to the newest line; every append in this class
        // follows the same pattern.
        mMessageListView.setSelection(messageAdapter.getCount() - 1);
    }

    /**
     * Logs in by appending the credentials to the URL: trainer id 42 gives username "t.42/app",
     * and the session id is sent as the password. Once the socket opens it joins this live's room;
     * this handler ignores incoming text, which is parsed by the handler sendMessage registers.
     */
    private void connectWebSocket(String wsUri, String username, String password) {
        Log.d("LiveSocket", " 连接 wsUri = " + wsUri);
        String loginUri = wsUri + "?username=t." + username + "/app&password=" + password;
        WebSocketUtil.getInstance().connect(loginUri, new WebSocketUtil.WSCHandler() {
            @Override
            public void onOpen() {
                Log.d("LiveSocket", " 连接成功....");

                // The join packet goes through sendMessage, so the packet-dispatching handler is
                // registered as soon as the socket opens.
                sendMessage("{\"a\":\"join\",\"p\":\"" + mLiveId + "\"}");
            }

            @Override
            public void onClose(int code, String reason) {
                Log.d("LiveSocket", " onClose");
            }

            @Override
            public void onTextMessage(String payload) {
            }

            @Override
            public void onBinaryMessage(byte[] payload) {
            }
        });
    }

    /**
     * Sends one JSON packet and registers the handler whose onTextMessage dispatches on the
     * packet's "a" field; each call builds a new handler, and which one WebSocketUtil keeps is
     * decided there.
     */
    public void sendMessage(String message) {
        WebSocketUtil.getInstance().sendMessage(message, new WebSocketUtil.WSCHandler() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose(int code, String reason) {

            }

            @Override
            public void onTextMessage(String payload) {
                // The payload is parsed twice: first as SocketPacket to read the type, then again
                // as the packet class that type implies.
                SocketPacket socketPacket = new Gson().fromJson(payload, SocketPacket.class);
                Log.d("LiveSocket", "onTextMessage = " + payload);
                // A switch on a String calls hashCode on it, so a packet whose "a" is missing
                // gives null here and throws NullPointerException.
                switch (socketPacket.getA()) {
                    case "joined"://有人 进入房间
                        JoinedPacket joinedPacket = new Gson().fromJson(payload, JoinedPacket.class);
                        PUser pUser = joinedPacket.getP();
                        // Arrivals are only queued here; their chat line appears on the next
                        // joinedUsersRunnable tick, up to 4 s later.
                        mJoinedUsers.add(pUser);
                        break;
                    case "quit"://有人 离开房间
                        break;
                    case "error":
                        ErrorPacket errorPacket = new Gson().fromJson(payload, ErrorPacket.class);
                        showToast(errorPacket.getP().getMsg());
                        if (errorPacket.getP().getCode() == 1052) {
                        }
                        break;
                    case "say":
                        break;
                    case "start": //主播 开始直播
                        break;
                    case "s"://留言
                        SPacket sPacket = new Gson().fromJson(payload, SPacket.class);

                        Message m = new Message();
                        m.name = sPacket.getF().getName();
                        m.message = sPacket.getP();
                        messages.add(m);
                        messageAdapter.setDatas(messages);
                        mMessageListView.setSelection(messageAdapter.getCount() - 1);
                        break;
                    case "g"://礼物
                        // p is the gift id, matched against the catalogue from setData by equals
                        // on getId. An unknown id still adds a chat line, with an empty gift name,
                        // but shows no gift and adds no coins.
                        GPacket gPacket = new Gson().fromJson(payload, GPacket.class);
                        // 有人送礼物了
                        Gift gift = null;
                        for (Gift catalogueGift : mGifts) {
                            if (catalogueGift.getId().equals(gPacket.getP())) {
                                gift = catalogueGift;
                                break;
                            }
                        }
                        giftNum++;
                        Message messageTmp = new Message();
                        messageTmp.name = gPacket.getF().getName();
                        messageTmp.message = "赠送给主播 " + (gift != null ? gift.getName() : "");
                        messages.add(messageTmp);
                        messageAdapter.setDatas(messages);
                        mMessageListView.setSelection(messageAdapter.getCount() - 1);
                        if (gift != null) {
                            // The catalogue object itself is labelled with the sender before
                            // display, so the next gift of the same kind overwrites these fields.
                            gift.setSendUserId(gPacket.getF().getUsername());
                            gift.setSendUserName(gPacket.getF().getName());
                            gift.setSendUserPic(gPacket.getF().getAvatar());
                            leftGiftControl.loadGift(gift);

                            // Example: a 10-coin gift raises a total of 50 to 60 at once; the next
                            // stats poll then replaces it with the server's figure.
                            int coin = gift.getCoin();
                            giftGain += coin;
                            coinNumberTv.setText("奇迹币：" + giftGain);
                        }
                        // The ranking is asked for while the watcher list is still empty, or once
                        // more than 20 gifts have arrived since the last ranking: with a filled
                        // list, gifts 1 to 20 return here and the 21st sends the request, whose
                        // response resets giftNum to 0. The return leaves onTextMessage, not just
                        // the switch.
                        if (mMemberAdapter.getCount() != 0 && giftNum <= 20)
                            return;
                        mPresenter.getLiveGiftRank(mLiveId, marker, limit);
                        break;
                    case "join_ack"://加入成功
                        break;
                    case "gift_ack"://送礼成功
                        GPacket ackPacket = new Gson().fromJson(payload, GPacket.class);
                        // gift_ack carries the spent amount as text in p; parseInt throws
                        // NumberFormatException if it is not a whole number.
                        String p = ackPacket.getP();
                        mCoin = mCoin - Integer.parseInt(p);
                        break;
                    case "end":
                        if (mLiveDetailBean != null) {
                        }
                        break;
                }
            }

            @Override
            public void onBinaryMessage(byte[] payload) {

            }
        });
    }

    private Animation mJoinedUserViewAnimation;
    private Animation mViewExitAnimation;

    /**
     * One handler for all twelve click ids wired in the binder; it branches on the view id.
     */
    @OnClick({R.id.iv_close, R.id.ll_contribution, R.id.iv_talk, R.id.share_iv, R.id.switch_camara_iv, R.id.filter_iv, R.id.live_start, R.id.send_msg, R.id.iv_manager, R.id.tv_pause, R.id.iv_option, R.id.rl_teacher})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Before the live has started, closing just finishes the activity; once live, a
                // confirm dialog leads to terminateLive and onLiveTerminate.
                if (isLiveStart) {
                    showCloseDialog("确认结束直播吗？");
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.ll_contribution: {
                Intent intent = new Intent(getActivity(), LiveContributionListActivity.class);
                // The live id is passed in its string form under "liveId".
                intent.putExtra("liveId", mLiveId);
                startActivity(intent);
            }

            break;
            case R.id.iv_talk:
                sendEditText.requestFocus();
                InputMethodUtils.toggleSoftInput(getActivity().getCurrentFocus());
                break;
            case R.id.tv_pause:
                // While the label reads the pause text the live is running, so afkLive is sent;
                // otherwise gobackLive. The label only changes in onLiveAfk and onLiveGoback, so
                // taps made before a response send the same request again.
                if (tvPause.getText().toString().equals("暂停")) {
                    mPresenter.afkLive(mLiveId);
                } else {
                    mPresenter.gobackLive(mLiveId);
                }
                break;
            case R.id.iv_manager:
                // Inert until onLiveDetailResponse has brought the live; then built once from it.
                if (mLiveDetailBean == null) {
                    break;
                }
                if (liveManagerDialog == null) {
                    liveManagerDialog = new LiveManagerDialog(this, mLiveDetailBean.getResult().getLive());
                }
                liveManagerDialog.show();
                break;
            case R.id.iv_option:
                // Built once and reused; its share callback uses the same shareDialog field as
                // shareLiveFlow, so whichever path creates it first configures it for both.
                if (liveToolDialog == null) {
                    liveToolDialog = new LiveToolDialog(getActivity(), new LiveToolDialog.OnLiveToolListener() {
                        @Override
                        public void onShare() {
                            //分享
                            if (shareDialog == null) {
                                shareDialog = new ShareDialog(getActivity());
                                shareDialog.title("分享").layout(ShareDialog.GRID)
                                        .orientation(RecyclerView.VERTICAL)
                                        .presenter().inflateMenu(R.menu.menu_share, null);
                            }
                            shareDialog.setId(mLiveId);
                            shareDialog.show();
                        }

                        @Override
                        public void onMirroring() {
                            //投影
                        }

                        @Override
                        public void onCameraFlip() {
                            //翻转
                            ((LiveCameraActivity) getActivity()).setCameraFlip();
                        }

                        @Override
                        public void onBeauty(boolean isBeauty) {
                            //美颜
                            ((LiveCameraActivity) getActivity()).setBeauty(isBeauty);
                        }

                        @Override
                        public void onMusic() {
                            //背景音乐
                        }
                    });
                }
                liveToolDialog.show();
                break;
            case R.id.share_iv:
                shareLiveFlow();
                break;
            case R.id.switch_camara_iv:
                switchCamaraFLow();
                break;
            case R.id.filter_iv:
                beautyLiveFLow();
                break;
            case R.id.live_start:
                // The start confirmation appears only once getLivePublishUrl has returned a
                // non-empty URL; before that the tap does nothing.
                if (livePublishUrlBean != null && !TextUtils.isEmpty(livePublishUrlBean.getResult().getUrl()))
                    showStartDialog("确认开始直播吗？");
                break;
            case R.id.send_msg:
                String msg = sendEditText.getText().toString();
                // Empty text shows a toast and returns without sending, clearing or hiding the
                // keyboard.
                if (TextUtils.isEmpty(msg)) {
                    showToast("请输入消息");
                    return;
                }
                // the text is JSON-escaped so quotes or backslashes cannot break the packet
                sendMessage("{\"a\":\"say\",\"p\":" + new Gson().toJson(msg) + "}");
                sendEditText.setText("");
                hideSoftInput();
                break;
            default:
                break;
        }
    }

    /**
     * Share target passed to shareToWX, 0 or 1, set just before each postLiveShare request and
     * read when onShareResponse arrives.
     */
    private int shareType;

    /**
     * After the arrival banner has dropped in, waits 1 s on a background thread, then starts the
     * exit animation back on the UI thread.
     */
    private class JoinedUserViewAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    MyUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers the views having been unbound during the 1 s
                            // wait.
                            if (joinedUserTv != null)
                                joinedUserTv.startAnimation(mViewExitAnimation);
                        }
                    });
                }
            }).start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private class JoinedUserViewExitAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // INVISIBLE hides the banner but keeps its space in the layout.
            joinedUserTv.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Both camera actions delegate to the hosting activity; this setBeauty call takes no argument,
     * unlike the tool dialog's onBeauty.
     */
    private void beautyLiveFLow() {
        ((LiveCameraActivity) getActivity()).setBeauty();
    }

    private void switchCamaraFLow() {
        ((LiveCameraActivity) getActivity()).setCameraFlip();
    }

    private ShareDialog shareDialog;

    /**
     * Creates and configures the share dialog on first use, then sets the current live id before
     * every show.
     */
    private void shareLiveFlow() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
            shareDialog.title("分享").layout(ShareDialog.GRID)
                    .orientation(RecyclerView.VERTICAL)
                    .presenter().inflateMenu(R.menu.menu_share, null);
        }
        shareDialog.setId(mLiveId);
        shareDialog.show();
    }

    /**
     * Confirming calls startLive, whose answer arrives in onLiveStart and starts the countdown;
     * cancelling does nothing.
     */
    private void showStartDialog(String hint) {
        CommonFragmentDialog.newInstance("温馨提示", hint, new CommonFragmentDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                mPresenter.startLive(mLiveId);
            }

            @Override
            public void onNegtiveClick() {

            }
        }).show(getChildFragmentManager(), "dialog");
    }

    /**
     * Confirming calls terminateLive; onLiveTerminate then stops publishing and shows the summary.
     */
    public void showCloseDialog(String hint) {
        CommonFragmentDialog.newInstance("温馨提示", hint, new CommonFragmentDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                mPresenter.terminateLive(mLiveId);
            }

            @Override
            public void onNegtiveClick() {

            }
        }).show(getChildFragmentManager(), "dialog");
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever view holds focus.
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Saves the coin balance, closes the socket and stops the countdown, joined-user and stats
     * callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInforUtils.setCoin(mCoin);
        if (giftLl != null) {
            leftGiftControl.cleanAll();
        }
        // Disconnects the connection held by the WebSocketUtil singleton.
        WebSocketUtil.getInstance().getWsc().disconnect();
        // The countdown, joined-user and stats tasks each repost themselves, so without these
        // removals they would keep running against views that are gone.
        handler.removeCallbacks(joinedUsersRunnable);
        handler.removeCallbacks(countDownRunnable);
        mTimerHandler.removeCallbacks(refreshLiveMutable);
        if (liveManagerDialog != null) {
            liveManagerDialog.onDestory();
        }
    }


    /**
     * Keyboard open shows only the send bar and hides the bottom menu and top bar; keyboard closed
     * restores both and hides the send bar. Touches outside the input close the keyboard.
     */
    public void initKeyboard() {
        InputMethodUtils.detectKeyboard(this, new InputMethodUtils.OnKeyboardEventListener() {
            @Override
            public void onSoftKeyboardOpened() {
                sendView.setVisibility(View.VISIBLE);
                menuView.setVisibility(View.GONE);
                rlTopView.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                sendView.setVisibility(View.GONE);
                menuView.setVisibility(View.VISIBLE);
                rlTopView.setVisibility(View.VISIBLE);
            }
        });
        InputMethodUtils.enableCloseKeyboardOnTouchOutside(this);
    }

    public void hideKeyBoard() {

    }

    /**
     * Shows the end-of-live summary: avatar and name from mTrainer, then giftGain in tv_people_num
     * and visitNum in tv_follower_num, as last known locally. mLiveDetailBean must be set, since
     * its privacy flag is read here.
     */
    public void initEndView() {
        View endView = contentView.findViewById(R.id.layout_end_view);
        ivPausedCover.setVisibility(View.GONE);
        endView.setVisibility(View.VISIBLE);
        final RoundedImageView iv_avatar = (RoundedImageView) endView.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) endView.findViewById(R.id.tv_name);
        TextView tv_people_num = (TextView) endView.findViewById(R.id.tv_people_num);
        TextView tv_follower_num = (TextView) endView.findViewById(R.id.tv_follower_num);
        Glide.with(this).load(mTrainer.getAvatar()).placeholder(R.mipmap.default_avatar).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                iv_avatar.setImageDrawable(resource);
            }
        });
        tv_name.setText(mTrainer.getName());
        tv_people_num.setText("" + giftGain);
        tv_follower_num.setText("" + visitNum);
        // Privacy "1" shows the live_pyq share button; any other value hides it, leaving only
        // live_wx.
        if (mLiveDetailBean.getResult().getLive().getPrivacy().equals("1")) {
            contentView.findViewById(R.id.live_pyq).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.live_pyq).setVisibility(View.GONE);
        }
        //返回首页
        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //删除直播
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.removeLive(mLiveId);
            }
        });
        contentView.findViewById(R.id.live_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button records its target before the request: 0 for live_wx, 1 for
                // live_pyq.
                shareType = 0;
                mPresenter.postLiveShare(mLiveId);
            }
        });
        contentView.findViewById(R.id.live_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mPresenter.postLiveShare(mLiveId);
            }
        });
    }

    /**
     * Used by the auto-share in initView; the type must be set before the request because
     * onShareResponse reads shareType, not anything in the response.
     */
    public void postLiveShare(int type, String liveId) {
        shareType = type;
        mPresenter.postLiveShare(liveId);
    }

    @Override
    public void onShareResponse(ShareBean model) {
        // Shares with whichever shareType was set last, so a second share request sent before the
        // first answer makes both answers use the newer type.
        ShareHelper.getInstance(getActivity()).shareToWX(model.getResult(), shareType);
    }
}
