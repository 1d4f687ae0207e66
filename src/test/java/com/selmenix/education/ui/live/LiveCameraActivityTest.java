/*
 * Exercises LiveCameraActivity against Backend and the LivePusher view in its layout. The tests
 * publish a new live from the form with an album cover, check the form's validation, and run an
 * existing live through its countdown, stats, pause, end and delete. They also close the screen
 * during the countdown. The screen is opened through LiveCameraActivity.startActivity from a plain
 * activity, and each later step acts on whatever fragment sits in R.id.live_overlay. Taps go
 * through click(), which idles the main looper after each tap. Waits on background work use
 * TestSupport.idleUntil, and Backend.state() is read and written only under its lock.
 */
package com.selmenix.education.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.entity.Message;
import com.selmenix.education.widget.dialog.AvatarChoseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.State;
import standin.device.LivePusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCameraActivityTest {

    @After
    public void tearDown() {
        // Tests create and change lives in Backend's shared state, so it is reset after each test
        // to keep those changes from reaching other tests.
        Backend.reset();
    }

    @Test
    public void goesLiveFromTheFormWithACoverFromTheAlbum() throws Exception {
        TestSupport.signIn();
        LiveCameraActivity screen = open(null);
        // With no liveId the overlay is the publish form, and its child fragment manager hosts the
        // cover chooser.
        Fragment form = overlay(screen);
        ((EditText) screen.findViewById(R.id.et_live_title)).setText("晚间答疑");
        ((EditText) screen.findViewById(R.id.et_live_location)).setText("北京");
        ((EditText) screen.findViewById(R.id.et_live_password)).setText("246810");
        pickCoverFromAlbum(screen, form.getChildFragmentManager());

        click(screen.findViewById(R.id.live_publish));
        // Publishing creates a live in Backend and replaces the overlay with LiveDetailFragment,
        // which is waited for before the state is read.
        TestSupport.idleUntil(() -> overlay(screen) instanceof LiveDetailFragment);
        State state = Backend.state();
        State.Live live;
        synchronized (state) {
            // The newest live is the last one in the list.
            live = state.lives.get(state.lives.size() - 1);
            assertEquals("晚间答疑", live.title);
            assertEquals("北京", live.locality);
            assertEquals("2", live.privacy);
            assertEquals("246810", live.password);
            // The cover was uploaded: state.object(live.img) holds its bytes.
            assertTrue(state.object(live.img).length > 0);
        }

        startLive(screen);
        synchronized (state) {
            // After the countdown the live's state is 2 and the pusher streams to the live's
            // publishUrl.
            assertEquals(2, live.state);
            assertEquals(live.publishUrl, pusher(screen).getUrl());
        }
        assertTrue(pusher(screen).isPushing());
    }

    @Test
    public void refusesToPublishWithoutATitleOrACover() throws Exception {
        TestSupport.signIn();
        LiveCameraActivity screen = open(null);
        click(screen.findViewById(R.id.live_publish));
        // With nothing filled in, the title check is the first to fail.
        assertEquals(screen.getString(R.string.hint_input_live_title), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_live_title)).setText("晚间答疑");
        ((EditText) screen.findViewById(R.id.et_live_location)).setText("北京");
        // Even with a title, a location and a tap on live_state, a missing cover blocks
        // publishing, and the form stays as the overlay.
        click(screen.findViewById(R.id.live_state));
        click(screen.findViewById(R.id.live_publish));
        assertEquals(screen.getString(R.string.hint_input_live_cover), ShadowToast.getTextOfLatestToast());
        assertTrue(overlay(screen) instanceof PublishLiveFragment);
    }

    @Test
    public void broadcastsAnExistingLiveThroughPauseToItsEnd() throws Exception {
        TestSupport.signIn();
        // liveId "5" opens that existing live, which is read back as state.live(5). The room is
        // ready once its single chat line shows.
        LiveCameraActivity screen = open("5");
        TestSupport.idleUntil(() -> chat(screen).size() == 1);
        startLive(screen);
        State state = Backend.state();
        State.Live live;
        synchronized (state) {
            live = state.live(5);
            assertEquals(live.publishUrl, pusher(screen).getUrl());
            // The counts are changed in Backend and the clock is moved on a second so the screen
            // reads them again, giving 321 viewers and 900 coins.
            live.visitNum = 321;
            live.giftGain = 900;
        }
        TextView visits = screen.findViewById(R.id.tv_visit_num);
        TextView coins = screen.findViewById(R.id.coin_number_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.idleUntil(() -> visits.getText().toString().equals("321人观看"));
        assertEquals("奇迹币：900", coins.getText().toString());

        // Pause toggles. The first tap pauses the pusher, sets streamState to 1 and shows iv_zbbz.
        // The second tap resumes and sets streamState back to 0.
        click(screen.findViewById(R.id.tv_pause));
        TestSupport.idleUntil(() -> pusher(screen).isPaused());
        synchronized (state) {
            assertEquals(1, live.streamState);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_zbbz).getVisibility());
        click(screen.findViewById(R.id.tv_pause));
        TestSupport.idleUntil(() -> !pusher(screen).isPaused());
        synchronized (state) {
            assertEquals(0, live.streamState);
        }

        // Closing asks for confirmation in the overlay's dialog. Confirming ends the live with
        // state 3, stops pushing, and shows the end view with 900 in tv_people_num and 321 in
        // tv_follower_num.
        click(screen.findViewById(R.id.iv_close));
        confirm(overlay(screen));
        TestSupport.idleUntil(() -> screen.findViewById(R.id.layout_end_view).getVisibility() == View.VISIBLE);
        synchronized (state) {
            assertEquals(3, live.state);
        }
        assertFalse(pusher(screen).isPushing());
        assertEquals("900", ((TextView) screen.findViewById(R.id.tv_people_num)).getText().toString());
        assertEquals("321", ((TextView) screen.findViewById(R.id.tv_follower_num)).getText().toString());

        // Deleting from the end view marks the live removed and finishes the screen.
        click(screen.findViewById(R.id.tv_delete));
        TestSupport.idleUntil(screen::isFinishing);
        synchronized (state) {
            assertTrue(live.removed);
        }
    }

    @Test
    public void closingTheScreenDuringTheCountdownEndsTheCountdown() throws Exception {
        // The countdown went on after the screen closed and threw on its unbound views.
        TestSupport.signIn();
        ActivityController<LiveCameraActivity> controller = opened("5");
        LiveCameraActivity screen = controller.get();
        TestSupport.idleUntil(() -> chat(screen).size() == 1);
        // confirmStart returns with the countdown showing, and the screen is then closed and
        // destroyed before the countdown can end.
        confirmStart(screen);
        click(screen.findViewById(R.id.iv_close));
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        // Four seconds covers the three-second countdown, so the pusher would be pushing if the
        // countdown had kept running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(pusher(screen).isPushing());
    }

    /** Opens the camera screen the way the home page and the live list do. */
    static LiveCameraActivity open(String liveId) {
        return opened(liveId).get();
    }

    static ActivityController<LiveCameraActivity> opened(String liveId) {
        // A plain Activity acts as the caller, so the intent that startActivity builds can be
        // taken from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The camera, resolution and bitrate settings go into the request. liveId is added only
        // when one is given, and without it the screen shows the publish form.
        LiveCameraActivity.RequestBuilder builder = new LiveCameraActivity.RequestBuilder().bestBitrate(720)
                .cameraFacing(1).videoResolution(5).portrait(false).minBitrate(720).maxBitrate(1080)
                .frameRate(30).initBitrate(720);
        if (liveId != null) {
            builder.liveId(liveId);
        }
        LiveCameraActivity.startActivity(home, builder);
        // setup() on the captured intent runs the screen from create through visible.
        return Robolectric.buildActivity(LiveCameraActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Picks a cover from the album through the chooser that the form shows in fm, and crops it. */
    static void pickCoverFromAlbum(Activity screen, FragmentManager fm) throws IOException {
        click(screen.findViewById(R.id.ll_upload_cover));
        // The chooser is found by the tag "avaterDialog" in fm, so fm must be the manager the form
        // shows it in.
        AvatarChoseFragment chooser = (AvatarChoseFragment) fm.findFragmentByTag("avaterDialog");
        click(chooser.getView().findViewById(R.id.chose_avatar_gallery));
        File photo = new File(screen.getCacheDir(), "cover.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A 400×200 JPEG written to the cache directory is the photo the album pick returns.
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        ShadowActivity camera = shadowOf(screen);
        // The first result answers the gallery pick with the photo's file Uri, and the screen then
        // starts a crop request for a result.
        camera.receiveResult(camera.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The crop screen writes the cropped cover where it was told.
        Intent crop = camera.getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Moving the photo to the crop's EXTRA_OUTPUT path does the crop screen's part before the
        // crop result is delivered.
        assertTrue(photo.renameTo(new File(cropped.getPath())));
        camera.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
    }

    static Fragment overlay(LiveCameraActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.live_overlay);
    }

    static LivePusher pusher(LiveCameraActivity screen) {
        return screen.findViewById(R.id.live_pusher);
    }

    /** A tap; the next one is taken once the main looper has run (the click debouncing). */
    static void click(View view) {
        // performClick must report that a click listener handled the tap.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The room's chat lines, "name: text". */
    static List<String> chat(LiveCameraActivity screen) {
        ListView list = screen.findViewById(R.id.list_message);
        List<String> lines = new ArrayList<>();
        // A missing adapter gives an empty list, which the callers polling for a chat line treat
        // as not ready yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Message m = (Message) list.getAdapter().getItem(i);
            lines.add(m.name + ": " + m.message);
        }
        return lines;
    }

    /** Confirms the question the fragment asked (CommonFragmentDialog "dialog"). */
    static void confirm(Fragment asker) {
        // The dialog is a child of asker tagged "dialog". Pending transactions are run first so
        // that it is attached and has a view.
        FragmentManager fm = asker.getChildFragmentManager();
        fm.executePendingTransactions();
        click(fm.findFragmentByTag("dialog").getView().findViewById(R.id.dialog_positive));
    }

    /** Start, once the publish URL is there; confirmed; then the 3-2-1 countdown. */
    static void startLive(LiveCameraActivity screen) throws InterruptedException {
        confirmStart(screen);
        assertFalse(pusher(screen).isPushing());
        // Pushing starts only after the three-second countdown, so it is false before the clock
        // moves on and true after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(pusher(screen).isPushing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_pause).getVisibility());
    }

    /** Start, once the publish URL is there, and confirmed: the countdown shows. */
    static void confirmStart(LiveCameraActivity screen) throws InterruptedException {
        Fragment room = overlay(screen);
        // The start tap is repeated until the confirmation dialog appears, since the tap leads to
        // no dialog until the publish URL is there.
        TestSupport.idleUntil(() -> {
            click(screen.findViewById(R.id.live_start));
            room.getChildFragmentManager().executePendingTransactions();
            return room.getChildFragmentManager().findFragmentByTag("dialog") != null;
        });
        confirm(room);
        TestSupport.idleUntil(() -> screen.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);
    }
}
