/*
 * Exercises the question list and its tabs, the question detail screen with its voice answer,
 * headline publishing, the headline list with playback, and the learn-ask tiles, all under
 * Robolectric with Backend reset after each test. Each test drives a screen through taps, drags or
 * looper time, waits with idleUntil for responses, then checks views, adapter data and Backend's
 * State, reading State under its lock. Recording is simulated by advancing the main looper's
 * clock, and ShadowMediaPlayer is given media info or exceptions per URL so players prepare or
 * fail as chosen. Question states seen here are 1 waiting, 2 answered and 4 refused; prices are
 * held in tenths, so "1.5" is 15.
 */
package com.selmenix.education.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.bean.net.LeanAskListBean;
import com.selmenix.education.bean.ui.HeadListBean;
import com.selmenix.education.ui.base.BaseFragment;
import com.selmenix.education.ui.fragment.LearnAskManagerFrag;
import com.selmenix.education.ui.module.ListenMediaIns;
import com.selmenix.education.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Questions, voice answers and voice headlines, through their screens, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    @Before
    public void setUp() {
        TestSupport.signIn();
        // Players keep to MediaPlayer's states as a device's do: a call out of turn throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(
                ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void questionsArePagedByStateRefreshedAndOpened() throws Exception {
        // setup() resumes the screen, so the ViewPager has created its first pages and their
        // lists.
        AnswerManageListActivity screen = Robolectric.buildActivity(AnswerManageListActivity.class).setup().get();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_layout);
        assertEquals("全部 待回答 已回答", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText());
        RecyclerView all = tabList(screen, 0);
        // getItemCount includes the load-more row, while data() holds only the 10 questions.
        idleUntil(() -> all.getAdapter().getItemCount() == 11); // a page of 10 and the load-more row
        assertEquals("英语启蒙看什么动画？", text(all, 0, R.id.content_tv));
        assertEquals("待回答", text(all, 0, R.id.answer_type_tv));
        assertEquals("5元", text(all, 0, R.id.cost_money_tv));

        // Binding position 10, the load-more row, makes the list ask for the next page, which
        // brings 3 more questions for 13 in all.
        all.scrollToPosition(10);
        idleUntil(() -> data(all).size() == 13);
        // The list is scrolled back to the top and laid out before the pull, because the drag only
        // refreshes from the top.
        all.scrollToPosition(0);
        frames();
        pullDown((SwipeRefreshLayout) all.getParent());
        // The refresh replaces the 13 with the first page of 10 again.
        idleUntil(() -> data(all).size() == 10);

        RecyclerView waiting = tabList(screen, 1);
        // The waiting tab holds only questions in state 1, seven of them.
        idleUntil(() -> data(waiting).size() == 7);
        for (Object q : data(waiting)) {
            assertEquals(1, ((LeanAskListBean) q).getState());
        }

        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AQDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen is given the question's id as the string extra "id"; row 1 is question
        // 12.
        assertEquals("12", opened.getStringExtra("id"));
    }

    @Test
    public void failedRequestsStopTheSpinnerAndPagingGoesOnFromTheListShown() throws Exception {
        // a failed refresh stops its spinner and keeps the marker; a failed page can be asked again
        AnswerManageListActivity screen = Robolectric.buildActivity(AnswerManageListActivity.class).setup().get();
        RecyclerView all = tabList(screen, 0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) all.getParent();
        idleUntil(() -> all.getAdapter().getItemCount() == 11);
        synchronized (Backend.state()) {
            // Adding the roster path to failing makes Backend fail both the refresh and the next
            // page request.
            Backend.state().failing.add("tr/question/roster");
        }
        pullDown(refresh);
        // The spinner must stop even though the refresh failed.
        idleUntil(() -> !refresh.isRefreshing());
        all.scrollToPosition(10);
        // The failed page shows a retry text in the load-more row instead of loading forever.
        idleUntil(() -> "加载失败，点击重试".equals(loadMoreText(all)));
        synchronized (Backend.state()) {
            Backend.state().failing.clear();
        }
        // Tapping the retry row asks for the page again, now that failing is cleared.
        all.findViewHolderForAdapterPosition(10).itemView.performClick();
        idleUntil(() -> data(all).size() == 13);
        // All 13 ids are distinct, so the retried page continued after the 10 rows shown rather
        // than repeating them.
        assertEquals(13, data(all).stream().map(q -> ((LeanAskListBean) q).getId()).distinct().count());
    }

    @Test
    public void aRowReboundToAnAskerWithoutAvatarKeepsNoEarlierPicture() throws Exception {
        // a recycled row of an asker without an avatar shows none, not the earlier asker's
        AnswerManageListActivity screen = Robolectric.buildActivity(AnswerManageListActivity.class).setup().get();
        RecyclerView all = tabList(screen, 0);
        idleUntil(() -> all.getAdapter().getItemCount() == 11);
        // Waits until row 0 has loaded a picture, so the rows about to be rebound held an image
        // before.
        idleUntil(() -> avatar(all, 0) != null);
        State state = Backend.state();
        synchronized (state) {
            // Blanking every user's avatar makes each refreshed row an asker without a picture.
            state.users.forEach(u -> u.avatar = "");
        }
        pullDown((SwipeRefreshLayout) all.getParent());
        idleUntil(() -> !((SwipeRefreshLayout) all.getParent()).isRefreshing());
        frames();
        // The last child is skipped because it is the load-more row, which has no avatar view.
        for (int i = 0; i < all.getChildCount() - 1; i++) {
            assertNull(((ImageView) all.getChildAt(i).findViewById(R.id.avater_civ)).getDrawable());
        }
    }

    @Test
    public void aTabBroughtBackKeepsItsOnePresenter() throws Exception {
        // the page's view, made again, got a new presenter, and the old one was never destroyed
        AnswerManageListActivity screen = Robolectric.buildActivity(AnswerManageListActivity.class).setup().get();
        RecyclerView all = tabList(screen, 0);
        idleUntil(() -> data(all).size() == 10);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds tab 0's fragment.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        // mPresenter is private in BaseFragment, so it is read through reflection.
        Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Object first = presenter.get(page);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        // Jumping to tab 2 puts tab 0 outside the pager's kept pages, so its view is destroyed;
        // the assertion below checks that.
        pager.setCurrentItem(2, false);
        frames();
        assertNull(page.getView());
        pager.setCurrentItem(0, false);
        frames();
        // Coming back recreates the view, and the same presenter instance must still be in place.
        assertSame(first, presenter.get(page));
    }

    @Test
    public void aVoiceAnswerWithItsPriceIsUploadedAndLeavesTheWaitingList() throws Exception {
        AQDetailActivity screen = question("13");
        // The answer area is shown only for a question still waiting, as 13 is.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answer_rl).getVisibility());
        ((EditText) screen.findViewById(R.id.input_et)).setText("1.5");

        // The first recording is 2 s; it is previewed, then thrown away by re-recording.
        record(screen, 2);
        assertEquals(screen.getString(R.string.click_start_listen), text(screen, R.id.click_record_tv));
        screen.findViewById(R.id.record_fl).performClick(); // preview
        // During preview the play control's background is built from record_play.
        assertTrue(shadowOf(screen.findViewById(R.id.record_play_iv).getBackground()).getCreatedFromResId()
                == R.mipmap.record_play);
        screen.findViewById(R.id.re_record_iv).performClick();
        confirmDialog();
        // After confirming the re-record, the label is back to its initial text.
        assertEquals(screen.getString(R.string.click_record_now), text(screen, R.id.click_record_tv));
        record(screen, 3);
        // The confirm tap uploads the 3 s recording with the price.
        screen.findViewById(R.id.comfirm_record).performClick();

        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.answer_success), ShadowToast.getTextOfLatestToast());
        State state = Backend.state();
        synchronized (state) {
            State.Question q = state.question("13");
            // State 2 marks the question as answered.
            assertEquals(2, q.state);
            // "1.5" was sent as 15 tenths.
            assertEquals(15, q.answer.readAmount);
            assertEquals(3, q.answer.resource.duration);
            // Size and bytes match the file on disk, so the upload carried the second recording as
            // written.
            assertEquals(new File(recording()).length(), q.answer.resource.size);
            assertArrayEquals(Files.readAllBytes(new File(recording()).toPath()),
                    state.objects.get(q.answer.resource.uri.key).bytes);
        }
        AnswerManageListActivity list = Robolectric.buildActivity(AnswerManageListActivity.class).setup().get();
        RecyclerView waiting = tabList(list, 1);
        // Question 13 has left the waiting tab, which drops from 7 to 6.
        idleUntil(() -> data(waiting).size() == 6);
        for (Object q : data(waiting)) {
            assertFalse("13".equals(((LeanAskListBean) q).getId()));
        }
    }

    @Test
    public void anAnswerNeedsAPriceAndAnUploadThatIsTaken() throws Exception {
        AQDetailActivity screen = question("13");
        record(screen, 1);
        screen.findViewById(R.id.comfirm_record).performClick();
        // Without a price, confirming is refused before any upload.
        idleUntil(() -> screen.getString(R.string.please_set_theaf_listen_price).equals(ShadowToast.getTextOfLatestToast()));
        // a price that is no number, a lone ".", is refused too: it went up with the recording, then crashed the screen
        ((EditText) screen.findViewById(R.id.input_et)).setText(".");
        screen.findViewById(R.id.comfirm_record).performClick();
        // Waiting on the toast count, not the text, tells this refusal apart from the first one,
        // which had the same text.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(screen.getString(R.string.please_set_theaf_listen_price), ShadowToast.getTextOfLatestToast());

        State state = Backend.state();
        synchronized (state) {
            // No upload token was handed out, so neither refusal started an upload.
            assertTrue(state.uploadTokens.isEmpty());
            state.refuseUploads = true;
        }
        ((EditText) screen.findViewById(R.id.input_et)).setText("2");
        screen.findViewById(R.id.comfirm_record).performClick();
        // The third toast is the store's refusal of the upload.
        idleUntil(() -> ShadowToast.shownToastCount() == 3); // the store's refusal
        // A short real-time wait, then idling, lets any late response reach the screen before
        // checking that it stays open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        synchronized (state) {
            assertEquals(1, state.question("13").state);
            // A refused upload leaves the question waiting (state 1) with no answer.
            assertNull(state.question("13").answer);
        }
    }

    @Test
    public void aWaitingQuestionIsRefusedButAnAnsweredOneCannotBe() throws Exception {
        AQDetailActivity answered = question("7");
        // An answered question hides the answer area.
        assertEquals(View.GONE, answered.findViewById(R.id.answer_rl).getVisibility());
        assertEquals("已回答", text(answered, R.id.refuse_answer_btn));
        answered.findViewById(R.id.refuse_answer_btn).performClick();
        // Its button stays on screen but tapping it does not close the screen.
        assertFalse(answered.isFinishing());

        AQDetailActivity waiting = question("13");
        assertEquals("拒绝回答", text(waiting, R.id.refuse_answer_btn));
        waiting.findViewById(R.id.refuse_answer_btn).performClick();
        // Refusing a waiting question closes the screen at once, before Backend has recorded it.
        assertTrue(waiting.isFinishing());
        State state = Backend.state();
        idleUntil(() -> {
            synchronized (state) {
                // Backend marks the refused question with state 4; the answered question 7 keeps
                // state 2.
                return state.question("13").state == 4;
            }
        });
        assertEquals(2, state.question("7").state);
    }

    @Test
    public void aVoiceHeadlineIsPublishedWithItsTitle() throws Exception {
        HeadlineActivity screen = Robolectric.buildActivity(HeadlineActivity.class).setup().get();
        RecyclerView preview = (RecyclerView) screen.findViewById(R.id.rv);
        // The preview list has two items once loaded.
        idleUntil(() -> data(preview).size() == 2);
        assertEquals("0/20", text(screen, R.id.count_num_tv));

        record(screen, 2);
        screen.findViewById(R.id.comfirm_record).performClick();
        // Without a title, publishing is refused before any upload.
        idleUntil(() -> screen.getString(R.string.please_input_title).equals(ShadowToast.getTextOfLatestToast()));
        State state = Backend.state();
        assertTrue(state.uploadTokens.isEmpty());

        ((EditText) screen.findViewById(R.id.title_et)).setText("每日一句");
        // The counter shows the title's length against the limit of 20; this four-character title
        // gives "4/20".
        assertEquals("4/20", text(screen, R.id.count_num_tv));
        screen.findViewById(R.id.comfirm_record).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.publish_success), ShadowToast.getTextOfLatestToast());
        assertEquals(HeadlineListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        synchronized (state) {
            State.Headline h = state.headlines.get(state.headlines.size() - 1);
            assertEquals("每日一句", h.title);
            // The duration matches the 2 s recording that was made.
            assertEquals(2, h.resource.duration);
            assertArrayEquals(Files.readAllBytes(new File(recording()).toPath()), state.objects.get(h.resource.uri.key).bytes);
        }
    }

    @Test
    public void headlinesArePagedPlayedPausedAndRemoved() throws Exception {
        HeadlineListActivity screen = Robolectric.buildActivity(HeadlineListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv);
        // First page of 10; binding position 10 loads the remaining 2 for 12.
        idleUntil(() -> data(list).size() == 10);
        list.scrollToPosition(10);
        idleUntil(() -> data(list).size() == 12);
        list.scrollToPosition(0);
        frames();

        HeadListBean first = (HeadListBean) data(list).get(0);
        // Media info registered for the first headline's URL lets its player prepare with a length
        // of 5000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getListBean().getResource().getUrl()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_fl).performClick();
        // judgeIsPlaying returns the id of the headline being played, or -1 when none is.
        idleUntil(() -> ListenMediaIns.getInstance().judgeIsPlaying() == first.getListBean().getId());
        assertEquals(R.drawable.icon_pause_pic, background(list, R.id.play_iv));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_fl).performClick();
        // A second tap on the same row stops playback at once, so no wait is needed.
        assertEquals(-1, ListenMediaIns.getInstance().judgeIsPlaying());
        frames();
        // The row's icon is rebound after a frame, back to the play picture.
        assertEquals(R.drawable.icon_play_pic, background(list, R.id.play_iv));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
        // Deleting drops the row from the adapter immediately; Backend's removal is awaited below.
        assertEquals(11, data(list).size());
        State state = Backend.state();
        idleUntil(() -> {
            synchronized (state) {
                return state.headline(first.getListBean().getId()) == null;
            }
        });
    }

    @Test
    public void headlinesWithoutPlayableAudioPlayNothingAndStopTheOneBefore() throws Exception {
        // An empty url left no player and playing it threw; an unreachable one was started unprepared.
        List<MediaPlayer> players = new ArrayList<>();
        // Besides emulating player states, this listener collects every player created, so their
        // final states can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        State state = Backend.state();
        synchronized (state) {
            List<State.Headline> mine = new ArrayList<>();
            for (State.Headline h : state.headlines) {
                if (h.trainerId == 1) {
                    // Inserting at the front reverses trainer 1's headlines; the test relies on
                    // the list showing them in that reversed order, so mine.get(0) and mine.get(1)
                    // are rows 0 and 1.
                    mine.add(0, h);
                }
            }
            // Row 0 gets an empty URL and row 1 a URL for a file that is not there.
            mine.get(0).resource.url = "";
            mine.get(1).resource.url = mine.get(1).resource.url.replace("voice.mp3", "gone.mp3");
        }
        HeadlineListActivity screen = Robolectric.buildActivity(HeadlineListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv);
        idleUntil(() -> data(list).size() == 10);
        frames();
        // Row 1's URL is made to throw IOException, and row 2's to prepare with 5000 ms, both
        // before any row is played.
        ShadowMediaPlayer.addException(DataSource.toDataSource(headline(list, 1).getListBean().getResource().getUrl()),
                new IOException("not found"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(headline(list, 2).getListBean().getResource().getUrl()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));

        play(list, 0);
        // A row that cannot play puts its play button back.
        idleUntil(() -> !headline(list, 0).isPlay()); // the row's play button is back
        play(list, 2);
        idleUntil(() -> ListenMediaIns.getInstance().judgeIsPlaying() == headline(list, 2).getListBean().getId());
        // Playing row 0 again while row 2 plays must stop row 2 as well.
        play(list, 0);
        idleUntil(() -> !headline(list, 0).isPlay());
        play(list, 1);
        idleUntil(() -> !headline(list, 1).isPlay());
        // Only rows 2 and 1 have a URL, and exactly two players were made; both ended up released,
        // in state END.
        assertEquals(2, players.size());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        // Nothing is left playing afterwards.
        assertEquals(-1, ListenMediaIns.getInstance().judgeIsPlaying());
    }

    @Test
    public void aFailedHeadlinePageOrRefreshIsShownAndThePageCanBeAskedAgain() throws Exception {
        // only a toast was shown: the load-more row kept loading and the refresh spinner kept spinning
        HeadlineListActivity screen = Robolectric.buildActivity(HeadlineListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv);
        idleUntil(() -> data(list).size() == 10);
        State state = Backend.state();
        synchronized (state) {
            // With the roster failing, the page asked for by the load-more row at position 10
            // fails.
            state.failing.add("tr/question/headline_roster");
        }
        // The load-more row shows the retry text instead of loading forever.
        idleUntil(() -> "加载失败，点击重试".equals(((TextView) TestSupport.row(list, 10)).getText().toString()));
        synchronized (state) {
            state.failing.clear();
        }
        TestSupport.row(list, 10).performClick();
        TestSupport.row(list, 10); // bound anew, the row asks again
        // With failing cleared, the retried page brings the list from 10 to 12.
        idleUntil(() -> data(list).size() == 12);

        synchronized (state) {
            state.failing.add("tr/question/headline_roster");
        }
        // The list is scrolled back to the top before the pull, because the drag only refreshes
        // from the top.
        list.scrollToPosition(0);
        frames();
        pullDown((SwipeRefreshLayout) screen.findViewById(R.id.refresh));
        // A failed refresh must still stop its spinner.
        idleUntil(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.refresh)).isRefreshing());
    }

    @Test
    public void theLearnAskTilesOpenTheHeadlineAndTheAnswersScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views are there to be found below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LearnAskManagerFrag()).commitNow();
        RecyclerView tiles = (RecyclerView) host.findViewById(R.id.rv);
        frames();
        assertEquals("王晓兰", text(host, R.id.name_tv));
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tile 0 opens the headline screen and tile 1 the answer list.
        assertEquals(HeadlineActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(AnswerManageListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Where RecordVoiceView records, as it names it. */
    private static String recording() {
        return CommonUtils.getAppDirPath() + "/audiorecordtest.mp3";
    }

    private static AQDetailActivity question(String id) throws InterruptedException {
        // The question id is passed as the extra under AQDetailActivity.QUESTIONID.
        AQDetailActivity screen = Robolectric.buildActivity(AQDetailActivity.class,
                new Intent().putExtra(AQDetailActivity.QUESTIONID, id)).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        // The detail list holds the single question once it has loaded.
        idleUntil(() -> data(rv).size() == 1);
        frames();
        return screen;
    }

    /** Taps record, waits out the 3-2-1 countdown, records for the seconds given and taps stop. */
    private static void record(Activity screen, int seconds) {
        screen.findViewById(R.id.record_iv).performClick();
        // Tapping record starts a countdown whose first value, "3", is shown on the label.
        assertEquals("3", text(screen, R.id.click_record_tv));
        // Three seconds of looper time run out the countdown.
        idleFor(3000);
        assertEquals(screen.getString(R.string.is_recording), text(screen, R.id.click_record_tv));
        idleFor(seconds * 1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recording_time_tv).getVisibility());
        // The recording's length is registered before the stop tap, so a player opened on that
        // file reports seconds*1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        screen.findViewById(R.id.record_fl).performClick();
    }

    private static HeadListBean headline(RecyclerView list, int position) {
        return (HeadListBean) data(list).get(position);
    }

    /** Taps the row's play, which shows it playing. */
    private static void play(RecyclerView list, int position) {
        frames();
        // frames() first, because the row must be laid out for its holder to be found.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.play_fl).performClick();
        // The row's play flag is set by the tap itself, before any player is ready.
        assertTrue(headline(list, position).isPlay());
    }

    private static void confirmDialog() {
        // Idling first lets the dialog show before its positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
    }

    private static RecyclerView tabList(AnswerManageListActivity screen, int tab) {
        Fragment page = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        // getView() returns null for a page whose view has been destroyed, so this works only for
        // a tab currently kept by the pager.
        return (RecyclerView) page.getView().findViewById(R.id.rv);
    }

    private static java.util.List<?> data(RecyclerView list) {
        // BaseQuickAdapter's getData holds the items only, without the load-more row, which is why
        // it reads 10 while getItemCount reads 11.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String text(RecyclerView list, int position, int id) {
        frames();
        // Advancing frames before the lookup lets the rows lay out and bind, so the holder is
        // there.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String loadMoreText(RecyclerView list) {
        frames();
        // The last adapter position is the load-more row; it gives null when that row is not laid
        // out.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return row == null ? null : ((TextView) row.itemView).getText().toString();
    }

    private static Object avatar(RecyclerView list, int position) {
        frames();
        return ((ImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.avater_civ)).getDrawable();
    }

    private static int background(RecyclerView list, int id) {
        // Reads row 0 only, returning the resource id that its view's background was built from.
        return shadowOf(list.findViewHolderForAdapterPosition(0).itemView.findViewById(id).getBackground())
                .getCreatedFromResId();
    }

    /**
     * A finger drawn down the list from its top: the pull that refreshes. Robolectric runs the
     * spinner's settling animation but does not tell the spinner that it ended, as a device's
     * drawing does; the test tells it.
     */
    private static void pullDown(SwipeRefreshLayout refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (100, 20), moves down in 15 px steps from 30 to 420, and lifts
        // at 420 at 500 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 30; y <= 420; y += 15) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 420, 0));
        // The drag must have started a refresh.
        assertTrue(refresh.isRefreshing());
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View spinner = refresh.getChildAt(i);
            if (!(spinner instanceof RecyclerView)) {
                // getMethod finds only public methods, so the spinner view must have a public
                // onAnimationEnd; every child that is not the list is treated as the spinner.
                Method ended = spinner.getClass().getMethod("onAnimationEnd");
                ended.setAccessible(true);
                ended.invoke(spinner);
            }
        }
    }

    private static void frames() {
        // 100 ms of looper time is enough here for a layout pass and short animations.
        idleFor(100);
    }

    private static void idleFor(long millis) {
        // Advancing the main looper's clock runs every task due within the given time, such as the
        // countdown and recording ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
