/*
 * Exercises the trainer's own lives end to end. It covers LiveListActivity's three pages and
 * deleting a prevue from them. It also covers editing a prevue and announcing a new one in
 * PublishLivePrevueActivity, sharing the new one through the request recorded by
 * ShadowWXAPIFactory, the form's checks and start-time picker, and PublishLiveDialog. Expected ids
 * come from the Backend state via mine, read under its lock. Pages are compared only after
 * shownToTheEnd has scrolled them until the end-of-list footer shows. Row taps go through
 * LiveRoomTest.tap. Each test signs in first, and the Backend is reset afterwards because tests
 * delete, edit and add lives.
 */
package com.selmenix.education.ui.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.education.R;
import com.selmenix.education.ShadowWXAPIFactory;
import com.selmenix.education.TestSupport;
import com.selmenix.education.bean.ui.LiveBean;
import com.selmenix.education.ui.adapter.BaseFragmentPagerAdapter;
import com.selmenix.education.utils.DateUtil;
import com.selmenix.education.widget.dialog.PublishLiveDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.ui.live.LiveCameraActivityTest.click;
import static com.selmenix.education.ui.live.LiveCameraActivityTest.overlay;
import static com.selmenix.education.ui.live.LiveCameraActivityTest.pickCoverFromAlbum;
import static com.selmenix.education.ui.live.LiveRoomTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My lives, announcing and editing a prevue, sharing it and the publish dialog, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MyLivesTest {

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void eachPageListsMyLivesOfItsStateAndATapOpensTheCameraOrThePlayback() throws Exception {
        LiveListActivity screen = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Page 0 must hold the lives with state 1, page 1 all of trainer 1's lives, and page 2
        // those with state 3.
        assertEquals(mine(l -> l.state == 1), shownToTheEnd(pager, 0));
        tap(rows(pager, 0), rows(pager, 0).getChildAt(0));
        // The intent from tapping the first prevue is kept and launched at the end to check what
        // the camera screen receives.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        pager.setCurrentItem(1);
        assertEquals(mine(l -> true), shownToTheEnd(pager, 1));
        pager.setCurrentItem(2);
        assertEquals(mine(l -> l.state == 3), shownToTheEnd(pager, 2));
        tap(rows(pager, 2), rows(pager, 2).getChildAt(0));
        Intent playback = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), playback.getComponent().getClassName());
        // The first row of page 2 must open playback, with an int live id of 12.
        assertEquals(12, playback.getIntExtra("liveId", 0));
        LiveCameraActivity room = Robolectric.buildActivity(LiveCameraActivity.class, camera).setup().get();
        // The camera launched from page 0 must hand live id 4 to its overlay fragment.
        assertEquals(4, overlay(room).getArguments().getInt("liveId"));
    }

    @Test
    public void aConfirmedDeleteRemovesTheLiveThereAndFromThePage() throws Exception {
        LiveListActivity screen = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // Taps delete on the newest prevue, live 4; the confirmation is accepted from page 0's
        // fragment.
        ViewPager pager = tapFirstPrevue(screen, R.id.btn_delete);
        LiveCameraActivityTest.confirm(page(pager, 0));
        // Once id 4 leaves the page, the success toast and page 0 must match the Backend's
        // remaining state-1 lives. The live stays in the Backend, marked removed.
        TestSupport.idleUntil(() -> !ids(pager, 0).contains(4));
        assertEquals(screen.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(mine(l -> l.state == 1), ids(pager, 0));
        State state = Backend.state();
        synchronized (state) {
            assertTrue(state.live(4).removed);
        }
    }

    @Test
    public void editingASeededPrevueSavesTheChangeAndKeepsItsTimeAndCover() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        tapFirstPrevue(list, R.id.btn_edit);
        // The edit button starts the prevue form, and that intent is launched as the form
        // activity.
        PublishLivePrevueActivity screen = Robolectric.buildActivity(PublishLivePrevueActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EditText title = screen.findViewById(R.id.et_live_title);
        assertEquals("暑期规划讲座", title.getText().toString());
        // When editing, the publish button must read the save string.
        assertEquals(screen.getString(R.string.live_save), ((TextView) screen.findViewById(R.id.live_publish)).getText().toString());
        title.setText("暑期规划讲座（改期）");
        click(screen.findViewById(R.id.live_publish));
        TestSupport.idleUntil(screen::isFinishing);
        State state = Backend.state();
        synchronized (state) {
            State.Live live = state.live(4);
            assertEquals("暑期规划讲座（改期）", live.title);
            assertEquals("1", live.privacy);
            // Both times pass through the same DateUtil method, so the stored value may differ in
            // form from the seed as long as the formatted results are equal.
            assertEquals(DateUtil.getFormatDate2FromString("2025-05-04T19:00:00.368Z"), DateUtil.getFormatDate2FromString(live.startAt));
            // The cover must still be the seeded image after saving the edit.
            assertTrue(live.img.endsWith("/seed/cover.png"));
        }
        // Saving an edit must not start another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backFromEditingMyLivesShowTheirFirstPageOnceWithTheChange() throws Exception {
        // A return appended the next page, or the first page again once the list had ended.
        ActivityController<LiveListActivity> list = Robolectric.buildActivity(LiveListActivity.class).setup();
        ViewPager pager = tapFirstPrevue(list.get(), R.id.btn_edit);
        // Pausing the list and resuming it after the form finishes mimics coming back to it. Page
        // 0 must then show the new title and hold the state-1 ids exactly once.
        list.pause();
        PublishLivePrevueActivity screen = Robolectric.buildActivity(PublishLivePrevueActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.et_live_title)).setText("暑期规划讲座（改期）");
        click(screen.findViewById(R.id.live_publish));
        TestSupport.idleUntil(screen::isFinishing);
        list.resume();
        // Polls the first row's title until the edited title shows.
        TestSupport.idleUntil(() -> TestSupport.text(TestSupport.row(rows(pager, 0), 0), R.id.live_title_tv)
                .equals("暑期规划讲座（改期）"));
        assertEquals(mine(l -> l.state == 1), ids(pager, 0));
    }

    @Test
    public void aNewPrevueIsAnnouncedThenSharedToMomentsFromMyLives() throws Exception {
        PublishLivePrevueActivity screen = Robolectric.buildActivity(PublishLivePrevueActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_live_title)).setText("周末写作课");
        // The start time goes into the field itself (the picker has a test of its own).
        ((TextView) screen.findViewById(R.id.et_live_time)).setText("2030-06-01 19:30");
        ((EditText) screen.findViewById(R.id.et_live_location)).setText("杭州");
        click(screen.findViewById(R.id.live_state));
        pickCoverFromAlbum(screen, screen.getSupportFragmentManager());
        click(screen.findViewById(R.id.live_publish));
        TestSupport.idleUntil(screen::isFinishing);
        State state = Backend.state();
        State.Live live;
        synchronized (state) {
            // The new live is the last one appended to the Backend's list.
            live = state.lives.get(state.lives.size() - 1);
            assertEquals("周末写作课", live.title);
            assertEquals("杭州", live.locality);
            assertEquals("1", live.privacy);
            assertEquals(1, live.state);
            assertEquals("2030-06-01 19:30", DateUtil.getFormatDate2FromString(live.startAt));
            // The uploaded cover must be stored under the live's image key with some content.
            assertTrue(state.object(live.img).length > 0);
        }

        // Publishing starts LiveListActivity. Launching that intent must show the share bar.
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(list.findViewById(R.id.ll_share).isShown());
        // SENT is cleared so that the first recorded request is the one from this tap.
        ShadowWXAPIFactory.SENT.clear();
        click(list.findViewById(R.id.tv_moments));
        TestSupport.idleUntil(() -> !ShadowWXAPIFactory.SENT.isEmpty());
        SendMessageToWX.Req share = (SendMessageToWX.Req) ShadowWXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("周末写作课", share.message.title);
        // The shared page's URL must end with the new live's id.
        assertTrue(((WXWebpageObject) share.message.mediaObject).webpageUrl.endsWith("/share/live/" + live.id));
    }

    @Test
    public void theStartTimeIsPickedFromNowOn() throws Exception {
        // The picker ended at the end of 2020, so after it no time could be picked.
        PublishLivePrevueActivity screen = Robolectric.buildActivity(PublishLivePrevueActivity.class).setup().get();
        // now uses the field's own minute-precision, fixed-width pattern, so a plain string
        // comparison orders the two; e.g. 2030-06-01 19:30 sorts after 2025-05-04 19:00.
        String now = DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm");
        click(screen.findViewById(R.id.et_live_time));
        Button ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // The OK button must be visible, and clicking it accepts the picker's initial choice.
        assertEquals(View.VISIBLE, ok.getVisibility());
        click(ok);
        String picked = ((TextView) screen.findViewById(R.id.et_live_time)).getText().toString();
        assertTrue(picked, picked.compareTo(now) >= 0);
    }

    @Test
    public void eachEmptyFieldOfAPrevueIsRefusedWithItsOwnMessageInTurn() throws Exception {
        PublishLivePrevueActivity screen = Robolectric.buildActivity(PublishLivePrevueActivity.class).setup().get();
        int lives;
        State state = Backend.state();
        synchronized (state) {
            lives = state.lives.size();
        }
        EditText password = screen.findViewById(R.id.et_live_password);
        // The password field starts with six characters and is cleared, so the password check has
        // something to refuse later.
        assertEquals(6, password.getText().length());
        password.setText("");
        // Fields are filled one at a time. Each publish tap must toast the message for the first
        // empty field, in the order title, time, location, password, cover.
        refused(screen, R.string.hint_input_live_title);
        ((EditText) screen.findViewById(R.id.et_live_title)).setText("周末写作课");
        refused(screen, R.string.hint_input_live_time);
        ((TextView) screen.findViewById(R.id.et_live_time)).setText("2030-06-01 19:30");
        refused(screen, R.string.hint_input_live_location);
        ((EditText) screen.findViewById(R.id.et_live_location)).setText("杭州");
        refused(screen, R.string.hint_input_live_password);
        password.setText("135790");
        refused(screen, R.string.hint_input_live_cover);
        // No refused attempt may have added a live to the Backend.
        synchronized (state) {
            assertEquals(lives, state.lives.size());
        }
    }

    @Test
    public void thePublishDialogOpensThePrevueFormOrTheCameraForANewLive() throws Exception {
        // A plain activity hosts the dialog so the intent it starts can be read from that
        // activity's shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PublishLiveDialog dialog = new PublishLiveDialog(home);
        dialog.show();
        click(dialog.findViewById(R.id.iv_live_notice));
        assertFalse(dialog.isShowing());
        assertEquals(PublishLivePrevueActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        dialog = new PublishLiveDialog(home);
        dialog.show();
        click(dialog.findViewById(R.id.iv_live_start));
        assertFalse(dialog.isShowing());
        LiveCameraActivity camera = Robolectric.buildActivity(LiveCameraActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Starting a new live must open the camera with PublishLiveFragment as its overlay.
        assertTrue(overlay(camera) instanceof PublishLiveFragment);
    }

    /**
     * Taps publish and checks that the latest toast is the given message.
     */
    private static void refused(Activity screen, int message) {
        click(screen.findViewById(R.id.live_publish));
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The ids of trainer 1's lives that pass, newest first, as the backend holds them. */
    private static List<Integer> mine(Predicate<State.Live> inPage) {
        List<Integer> ids = new ArrayList<>();
        State state = Backend.state();
        synchronized (state) {
            for (State.Live l : state.lives) {
                if (l.trainerId == 1 && !l.removed && inPage.test(l)) {
                    // Inserting at index 0 reverses the Backend's order; e.g. lives 2 then 4 give
                    // [4, 2].
                    ids.add(0, l.id);
                }
            }
        }
        return ids;
    }

    /** My lives, with a tap on this view of the first (newest) prevue's row. */
    private static ViewPager tapFirstPrevue(LiveListActivity screen, int view) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Loads page 0 to its end first, so its rows exist before child 0 is tapped.
        shownToTheEnd(pager, 0);
        tap(rows(pager, 0), rows(pager, 0).getChildAt(0).findViewById(view));
        return pager;
    }

    private static LiveListFragment page(ViewPager pager, int page) {
        return (LiveListFragment) ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    private static RecyclerView rows(ViewPager pager, int page) {
        return page(pager, page).getView().findViewById(R.id.recyclerView);
    }

    private static List<Integer> ids(ViewPager pager, int page) {
        List<Integer> ids = new ArrayList<>();
        // Reads ids from the adapter's data, which holds only the lives and not the footer row.
        for (Object live : ((BaseQuickAdapter<?, ?>) rows(pager, page).getAdapter()).getData()) {
            ids.add(((LiveBean) live).getId());
        }
        return ids;
    }

    /** The page's lives once it has been scrolled down until no more come. */
    private static List<Integer> shownToTheEnd(ViewPager pager, int page) throws InterruptedException {
        RecyclerView list = rows(pager, page);
        // Each poll scrolls to the adapter's last position. The end is reached when that row is a
        // plain TextView showing the footer text.
        TestSupport.idleUntil(() -> {
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
            return row != null && row.itemView instanceof TextView
                    && ((TextView) row.itemView).getText().toString().equals("没有更多了");
        });
        // Scrolls back to the top and idles, so row 0 is laid out for later taps.
        list.scrollToPosition(0);
        shadowOf(list.getContext().getMainLooper()).idle();
        return ids(pager, page);
    }
}
