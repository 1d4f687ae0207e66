/*
 * Exercises MainActivity as a signed-in trainer under Robolectric with the in-process Backend.
 * setUp signs in through TestSupport and keeps the backend's shared State, which tests edit under
 * its lock to add questions, change lives, fail requests or end the session. open builds the
 * screen and idles the main looper. Helpers find a fragment's list or a nested list inside a home
 * row, bind a header item by hand, and tap a view to check which activity it starts. tearDown
 * destroys any opened screen, disconnects IM and resets the backend so that no listener or session
 * outlives its test.
 */
package com.selmenix.education.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.constans.ConstantsMigu;
import com.selmenix.education.observe.base_observe.IObserver;
import com.selmenix.education.observe.base_observe.Observerable;
import com.selmenix.education.observe.login_observe.LoginObserverService;
import com.selmenix.education.observe.msg_observe.MsgObserverService;
import com.selmenix.education.ui.adapter.AnswerAdapter;
import com.selmenix.education.ui.adapter.ArticleListAdapter;
import com.selmenix.education.ui.fragment.HomeFrag;
import com.selmenix.education.ui.fragment.ManagerCenterFrag;
import com.selmenix.education.ui.live.LiveCameraActivity;
import com.selmenix.education.ui.live.LiveListActivity;
import com.selmenix.education.ui.msg.ImConnect;
import com.selmenix.education.ui.msg.MessagePushActivity;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.vr_ijk_player.VideoPlayerLoginActivity;
import com.selmenix.education.widget.CustomViewPager;
import com.selmenix.education.widget.base_adapter.AbsRecycleViewItem;
import com.selmenix.education.widget.dialog.CommomDialog;
import com.selmenix.education.widget.dialog.PublishLiveDialog;
import com.selmenix.education.widget.rv_item.ItemHomepageHeader;
import com.selmenix.education.widget.rv_item.ItemUserHeader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.TestSupport.idleUntil;
import static com.selmenix.education.TestSupport.pull;
import static com.selmenix.education.TestSupport.row;
import static com.selmenix.education.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen of a signed-in trainer on the stand-in backend: its tabs, home and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The backend's shared state; every read and write here holds its monitor because backend
     * threads use it too.
     */
    private State state;
    /**
     * Kept so tearDown can drive the screen to destroy; null in tests that never call open.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.signIn();
        state = Backend.state();
    }

    @After
    public void tearDown() {
        // a screen left alive would go on hearing later tests' events and logouts
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The disconnect comes before the reset, so the next test's setUp signs in on a fresh
        // backend.
        ImConnect.disConnet();
        Backend.reset();
    }

    @Test
    public void threeTabsChangePagesOnlyByTapTheCentreOpensThePublishDialogAndPushedMessagesArrive() throws Exception {
        synchronized (state) {
            // Adds one more question before the screen opens, so the IM connection has something
            // to push.
            state.ask(1, 101, "How do I breathe?", 50);
        }
        open();
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        CustomViewPager pager = main.findViewById(R.id.viewPager);
        // Three tab children; the label checked here is the second child of the third tab.
        assertEquals(3, tabs.getChildCount());
        assertEquals("我的", ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getText().toString());
        // A touch-down returning false shows that the pager ignores swipes, so pages change only
        // through the tabs.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Tapping the middle tab leaves the pager on page 2: the centre does not switch pages.
        tabs.getChildAt(1).performClick();
        assertEquals(2, pager.getCurrentItem());

        main.findViewById(R.id.center_lv).performClick();
        // The centre view opens a PublishLiveDialog instead of a page.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PublishLiveDialog);

        // the IM connection started with the screen: the question is pushed, stored and counted on home
        idleUntil(() -> {
            // The backend's notification queue empties once the IM connection has taken the pushed
            // question.
            synchronized (state) {
                return state.notifications.isEmpty();
            }
        });
        // Then the unread count in the home header, row 0's dot_tv, must read 1 for the one pushed
        // question.
        idleUntil(() -> "1".equals(text(row(list(HomeFrag.class), 0), R.id.dot_tv)));
    }

    @Test
    public void homeShowsTheTrainerTheWaitingQuestionsAndPrevuesOpensThemAndReloads() throws Exception {
        open();
        RecyclerView home = list(HomeFrag.class);
        // Home loads asynchronously; 4 items in the nested list at row 3 mark that its data has
        // arrived.
        idleUntil(() -> inner(home, 3).getAdapter().getItemCount() == 4);
        View header = row(home, 0);
        assertEquals("王晓兰", text(header, R.id.name_tv));
        // The header's background image loads asynchronously, so the test waits for the drawable.
        idleUntil(() -> ((ImageView) header.findViewById(R.id.user_bk_iv)).getDrawable() != null);
        assertOpens(header.findViewById(R.id.msg_fl), MessagePushActivity.class);
        assertOpens(header.findViewById(R.id.learn_rl), AnswerManageListActivity.class);
        assertOpens(header.findViewById(R.id.live_rl), LiveListActivity.class);

        RecyclerView questions = inner(home, 1);
        // Row 1's nested list holds the waiting questions: 7 before any new question is asked.
        assertEquals(7, questions.getAdapter().getItemCount());
        Intent question = assertOpens(questions.getLayoutManager().findViewByPosition(0), AQDetailActivity.class);
        // The id extra must be the id of the adapter's first question.
        assertEquals(((AnswerAdapter) questions.getAdapter()).getItem(0).getId(), question.getStringExtra("id"));
        assertOpens(row(home, 1).findViewById(R.id.more_type_tv), AnswerManageListActivity.class);
        assertOpens(inner(home, 3).getLayoutManager().findViewByPosition(0), LiveCameraActivity.class);
        assertOpens(row(home, 3).findViewById(R.id.more_type_tv), LiveListActivity.class);

        // a pull reloads the questions; a new prevue's event reloads the lives
        synchronized (state) {
            state.ask(1, 101, "How do I breathe?", 50);
        }
        // After one more question, a pull must reload row 1 from 7 to 8 items.
        pull(main.findViewById(R.id.refresh));
        idleUntil(() -> inner(home, 1).getAdapter().getItemCount() == 8);
        synchronized (state) {
            state.lives.get(4).state = 1; // the seed's live on air becomes a prevue
        }
        // Posting this string on the default EventBus makes home reload its lives, so row 3 goes
        // from 4 to 5.
        EventBus.getDefault().post("publishLivePrevue");
        idleUntil(() -> inner(home, 3).getAdapter().getItemCount() == 5);
    }

    @Test
    public void homeListsTheTrainersArticlesNewestFirstAndOpensThemAndTheirList() throws Exception {
        open();
        RecyclerView home = list(HomeFrag.class);
        // Row 5 may lie off-screen, so the list is scrolled there and the row is awaited before
        // its nested list is read.
        home.scrollToPosition(5);
        idleUntil(() -> row(home, 5) != null && inner(home, 5).getAdapter().getItemCount() == 12);
        RecyclerView articles = inner(home, 5);
        // The adapter's first item must be the newest article, in line with the newest-first
        // order.
        assertEquals("自然拼读入门", ((ArticleListAdapter) articles.getAdapter()).getItem(0).getTitle());
        Intent detail = assertOpens(articles.getLayoutManager().findViewByPosition(1), ArticleDetailActivity.class);
        // The second article opens its detail with id 11 under KEY_DETAILEID.
        assertEquals("11", detail.getStringExtra(ArticleDetailActivity.KEY_DETAILEID));

        Intent more = assertOpens(row(home, 5).findViewById(R.id.more_type_tv), ArticleListActivity.class);
        // The more link's intent is fed into ArticleListActivity, whose first row must open
        // MyArticleActivity for article 12.
        ArticleListActivity mine = Robolectric.buildActivity(ArticleListActivity.class, more).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv);
        // Rows arrive after a request, so row 0 is awaited before the tap.
        idleUntil(() -> row(rows, 0) != null);
        row(rows, 0).performClick();
        Intent editor = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyArticleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("12", editor.getStringExtra(MyArticleActivity.KEY_ARTICLEID));
    }

    @Test
    public void theMeTabOpensTheProfileIncomeTheDialerTheFaqAndSettings() throws Exception {
        open();
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        tabs.getChildAt(2).performClick();
        // Idles so the me fragment's view exists before list looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView me = list(ManagerCenterFrag.class);
        // Positions in the me list: 0 is the header, 3 income, 5 contact, 6 FAQ and 8 settings.
        assertOpens(row(me, 0).findViewById(R.id.info_rl), PersonnalInfoActivity.class);
        assertOpens(row(me, 3), MyProfitActivity.class);
        assertOpens(row(me, 8), SettingActivity.class);

        row(me, 5).performClick();
        CommomDialog contact = (CommomDialog) ShadowDialog.getLatestDialog();
        // Confirming the contact dialog starts an ACTION_DIAL intent with a tel uri, which leaves
        // the call itself to the user.
        contact.findViewById(R.id.dialog_positive).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());

        row(me, 6).performClick();
        Intent faq = shadowOf(main).getNextStartedActivity();
        // The FAQ intent is fed into WebViewActivity, whose title bar and loaded URL must match
        // what the intent carries.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        assertEquals("常见问题", text(page.findViewById(R.id.c_titlebar), R.id.widget_title_bar_title_txt));
        assertEquals(faq.getStringExtra(ConstantsMigu.EXTRA_LOAD_URL),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void headersBuiltWithAFixedHeightShowTheTrainerAndOpenTheirScreens() throws Exception {
        // the height constructors left the headers without a context, so binding them threw
        open();
        RecyclerView home = list(HomeFrag.class);
        // Headers built with a fixed height of 300 are bound by hand with the home list as their
        // parent.
        View me = bind(new ItemUserHeader(300), home);
        assertEquals("王晓兰", text(me, R.id.name_tv));
        assertOpens(me.findViewById(R.id.info_rl), PersonnalInfoActivity.class);
        // An anonymous subclass supplies the three screens that the header's taps open.
        View header = bind(new ItemHomepageHeader(300) {
            public Class<?> getMsgJump() { return MessagePushActivity.class; }
            public Class<?> getLearnJump() { return AnswerManageListActivity.class; }
            public Class<?> getLiveJump() { return LiveListActivity.class; }
        }, home);
        assertEquals("王晓兰", text(header, R.id.name_tv));
        assertOpens(header.findViewById(R.id.msg_fl), MessagePushActivity.class);
    }

    @Test
    public void theFaqPageIsAskedWithTheTrainersOwnSession() throws Exception {
        // the common questions link carries the signed-in trainer's session, not one built into the app
        open();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(list(ManagerCenterFrag.class), 6).performClick();
        String url = shadowOf(main).getNextStartedActivity().getStringExtra(ConstantsMigu.EXTRA_LOAD_URL);
        // The FAQ url's x-user-sess query parameter must equal the current session id.
        assertEquals(UserInforUtils.getSessionId(), Uri.parse(url).getQueryParameter("x-user-sess"));
    }

    @Test
    public void aFailedHomeReloadStopsThePullsSpinner() throws Exception {
        // the spinner of a pull stops when the home request fails, not only when it succeeds
        synchronized (state) {
            // With this path in failing, the backend fails the home requests, the pull's reload
            // among them.
            state.failing.add("tr/trainer/home");
        }
        open();
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.setRefreshing(true); // as the pull's gesture leaves it
        pull(refresh);
        // The spinner must turn off even though the request failed.
        idleUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void aDestroyedHomeIsNoLongerToldOfMessages() throws Exception {
        // the home page leaves the message notices when it is destroyed, so they no longer hold it
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A bare host activity gives the fragment a lifecycle without MainActivity.
        HomeFrag home = new HomeFrag();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Destroying the host destroys the fragment with it.
        host.pause().stop().destroy();
        // Reflection reaches the private node of MsgObserverService and that node's observers
        // list, which the test reads directly.
        Field node = MsgObserverService.class.getDeclaredField("node");
        Field observers = Observerable.class.getDeclaredField("observers");
        node.setAccessible(true);
        observers.setAccessible(true);
        assertFalse(((List<?>) observers.get(node.get(MsgObserverService.getInstance()))).contains(home));
    }

    @Test
    public void anEndedSessionTakesTheUserBackToLoginWithTheStoredDataCleared() throws Exception {
        open();
        List<Integer> logouts = new ArrayList<>();
        // Records the code of each logout that LoginObserverService passes to its observers.
        IObserver<Object> observer = (model, action, code) -> logouts.add(code);
        LoginObserverService.getInstance().registerObserver(observer);
        synchronized (state) {
            // With the session removed, the backend refuses the next request.
            state.sessions.remove(UserInforUtils.getSessionId());
        }
        // This event makes home reload its lives, a request the backend now refuses for the ended
        // session.
        EventBus.getDefault().post("publishLivePrevue");
        idleUntil(() -> main.isFinishing());
        assertEquals(VideoPlayerLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The stored trainer is cleared and the session id is reset to the empty string.
        assertNull(UserInforUtils.getTrainer());
        assertEquals("", UserInforUtils.getSessionId());
        // the refused request's logout, then the IM connection's, ended by the server too: that one
        // is awaited so that it lands here, not after the next test's sign-in
        idleUntil(() -> logouts.size() >= 2);
        // Unregistered so that later tests neither keep nor feed this list.
        LoginObserverService.getInstance().unRegisterObserver(observer);
    }

    private void open() {
        // Kept in screen so tearDown can destroy it; the idle lets the fragments attach and send
        // their first requests.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        // Returns the rv list of the first attached fragment of the given class, and fails the
        // test if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /**
     * The nested list inside the home row at that position, found by the same rv id.
     */
    private static RecyclerView inner(RecyclerView home, int position) {
        return row(home, position).findViewById(R.id.rv);
    }

    /** The item's row, made and bound for the list as its adapter does. */
    @SuppressWarnings("unchecked")
    private static View bind(AbsRecycleViewItem item, RecyclerView list) {
        // Creates the holder with the list as its parent and binds it at position 0.
        RecyclerView.ViewHolder holder = item.onCreateViewHolder(list);
        item.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Taps the view, takes the next started intent and checks its target class; the intent is
     * returned so its extras can be checked.
     */
    private Intent assertOpens(View tapped, Class<? extends Activity> screen) {
        tapped.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }
}
