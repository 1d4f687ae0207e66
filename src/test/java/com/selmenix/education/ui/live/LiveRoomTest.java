/*
 * Drives the trainer's live room for live 5 in LiveCameraActivity, opened through the open, click,
 * chat, confirm and overlay helpers shared with LiveCameraActivityTest. Viewers are separate
 * OkHttp WebSocket clients logged in as seeded users. Each viewer collects the JSON packets it
 * receives, each with an action "a" and a payload "p", and waits for a given one while the main
 * looper runs. The tests cover chat, join notices, gifts, an error packet, the admin dialog, the
 * rising bubbles and the camera tools. Several tests change the Backend state under its lock
 * before opening the room, which is why tearDown resets the Backend after every test.
 */
package com.selmenix.education.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.api.APIService;
import com.selmenix.education.bean.net.UserBean;
import com.selmenix.education.ui.adapter.LiveAdminAdapter;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.widget.BubblingView;
import com.selmenix.education.widget.HorizontialListView;
import com.selmenix.education.widget.dialog.LiveManagerDialog;
import com.selmenix.education.widget.dialog.LiveToolDialog;
import com.selmenix.education.widget.dialog.ShareDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.ui.live.LiveCameraActivityTest.chat;
import static com.selmenix.education.ui.live.LiveCameraActivityTest.click;
import static com.selmenix.education.ui.live.LiveCameraActivityTest.confirm;
import static com.selmenix.education.ui.live.LiveCameraActivityTest.open;
import static com.selmenix.education.ui.live.LiveCameraActivityTest.overlay;
import static com.selmenix.education.ui.live.LiveCameraActivityTest.pusher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room of the seeded live 5, on air, with its room socket and viewers on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @After
    public void tearDown() {
        // Tests mark lives ended, remove admins, clear avatars and add failing paths, so the
        // Backend is reset to keep one test's changes out of the next.
        Backend.reset();
    }

    @Test
    public void chatJoinedViewersAndAGiftShowInTheRoom() throws Exception {
        TestSupport.signIn();
        String trainer = UserInforUtils.getTrainer().getName();
        // The room socket URL comes from the live's detail, fetched and blocked on through the
        // app's own API service.
        String room = APIService.getLiveDetail("5").toBlocking().first().getResult().getWebsocket();
        // The first viewer joins before the trainer opens the room, so it can receive the packet
        // announcing the trainer's arrival.
        Viewer first = new Viewer(room, 101);
        first.send("{\"a\":\"join\",\"p\":\"5\"}");
        // A join_ack with payload "5" confirms the join to live 5 before the screen is opened.
        first.await("join_ack", "5");
        LiveCameraActivity screen = open("5");
        // A "joined" packet with any payload shows that the trainer's arrival reached the first
        // viewer.
        first.await("joined", null);
        Viewer second = new Viewer(room, 102);
        second.send("{\"a\":\"join\",\"p\":\"5\"}");
        // The room told the trainer of the second viewer before this join_ack, and so before the chat.
        second.await("join_ack", "5");

        click(screen.findViewById(R.id.iv_talk));
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the talk icon must raise the soft keyboard for the send field.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        ((EditText) screen.findViewById(R.id.send_edit)).setText("大家好");
        click(screen.findViewById(R.id.send_msg));
        // The trainer's message must be relayed to the viewer as an "s" packet carrying the same
        // text. It must also appear in the trainer's own chat, prefixed with the trainer's name.
        first.await("s", "大家好");
        TestSupport.idleUntil(() -> chat(screen).contains(trainer + ": 大家好"));
        // Advancing four seconds of looper time lets the delayed join notice for the second viewer
        // show. The whole chat is passed as the failure message so a mismatch shows what was
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(chat(screen).toString(), chat(screen).contains("学员02: 等1人进入了房间"));

        // A gift packet from the first viewer with payload "3". The room must then show it in the
        // chat, in the coin counter, in the first gift slot's text, and in the givers list.
        first.send("{\"a\":\"gift\",\"p\":\"3\"}");
        TestSupport.idleUntil(() -> chat(screen).contains("学员01: 赠送给主播 爱心"));
        assertEquals("奇迹币：900", ((TextView) screen.findViewById(R.id.coin_number_tv)).getText().toString());
        TextView slot = screen.findViewById(R.id.gift1).findViewById(R.id.gift_text);
        assertEquals("学员01 送出 爱心", slot.getText().toString());
        HorizontialListView givers = screen.findViewById(R.id.watcher_list);
        // The givers list only has to become non-empty after the gift.
        TestSupport.idleUntil(() -> givers.getAdapter().getCount() > 0);
    }

    @Test
    public void anErrorPacketOfTheRoomReachesTheTrainer() throws Exception {
        TestSupport.signIn();
        State state = Backend.state();
        synchronized (state) {
            // Ended on another device after the list was loaded.
            state.live(5).state = 3;
        }
        // With live 5 now in state 3, opening the room must end in the error toast that the room
        // sends.
        open("5");
        TestSupport.idleUntil(() -> ShadowToast.showedToast("直播不存在或已结束"));
    }

    @Test
    public void listsInvitesAndRemovesTheLivesAdmins() throws Exception {
        TestSupport.signIn();
        LiveCameraActivity screen = open("5");
        // Waits for exactly one chat entry before tapping the manager icon.
        TestSupport.idleUntil(() -> chat(screen).size() == 1);
        click(screen.findViewById(R.id.iv_manager));
        LiveManagerDialog admins = (LiveManagerDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = admins.findViewById(R.id.recyclerView);
        // The admin dialog loads the live's admins asynchronously; the test waits for two nicks in
        // this order.
        TestSupport.idleUntil(() -> nicks(rows).equals(Arrays.asList("学员01", "学员02")));

        // Position 2 follows the two admin rows. Clicking its first child must open a share dialog
        // and record one invite on live 5.
        click(((ViewGroup) rows.getLayoutManager().findViewByPosition(2)).getChildAt(0));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        State state = Backend.state();
        synchronized (state) {
            assertEquals(1, state.live(5).invites.size());
        }

        // The first admin's delete button is hit with a touch sequence on the list, then the
        // confirmation shown in the screen's overlay fragment is accepted.
        View remove = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_delete);
        tap(rows, remove);
        confirm(overlay(screen));
        TestSupport.idleUntil(() -> nicks(rows).equals(Arrays.asList("学员02")));
        synchronized (state) {
            // Only user 102 may remain as an admin in the Backend after the first admin is
            // removed.
            assertEquals(Arrays.asList(102), state.live(5).admins);
        }
    }

    @Test
    public void theManagerButtonWaitsForTheLivesDetail() throws Exception {
        // A tap before the detail had come threw on the missing live.
        TestSupport.signIn();
        State state = Backend.state();
        synchronized (state) {
            // Every request to that path fails, so the live's detail never arrives and a single
            // error toast is shown.
            state.failing.add("tr/live/live");
        }
        LiveCameraActivity screen = open("5");
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        click(screen.findViewById(R.id.iv_manager));
        // The tap must not open the admin dialog while the detail is missing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LiveManagerDialog);
    }

    @Test
    public void aManagerDialogBuiltOnTheScreenItselfRemovesAnAdmin() throws Exception {
        // built with a context it had no fragment to ask from, so a delete tap threw
        TestSupport.signIn();
        LiveCameraActivity screen = open("5");
        // The dialog is built directly with the activity as its context and with the live taken
        // from a blocking detail fetch.
        LiveManagerDialog admins = new LiveManagerDialog(screen, APIService.getLiveDetail("5").toBlocking().first().getResult().getLive());
        admins.show();
        RecyclerView rows = admins.findViewById(R.id.recyclerView);
        TestSupport.idleUntil(() -> nicks(rows).equals(Arrays.asList("学员01", "学员02")));
        tap(rows, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_delete));
        // Flushes pending fragment transactions so that the confirmation fragment tagged "dialog"
        // can be found.
        screen.getSupportFragmentManager().executePendingTransactions();
        click(screen.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.dialog_positive));
        TestSupport.idleUntil(() -> nicks(rows).equals(Arrays.asList("学员02")));
    }

    @Test
    public void theRoomsBubblesLeaveWhenTheirRiseEnds() throws Exception {
        // each bubble's image stayed in the view after its animation
        TestSupport.signIn();
        BubblingView bubbles = open("5").findViewById(R.id.live_bubbling);
        // Two starts add two child views. After five seconds of looper time both rises have ended,
        // and every child must be gone.
        bubbles.startAnimator();
        bubbles.startAnimator();
        assertEquals(2, bubbles.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, bubbles.getChildCount());
    }

    @Test
    public void aRowReboundToAnAdminWithoutAvatarShowsThePlaceholder() throws Exception {
        // a row that showed a removed admin's avatar shows the placeholder for the next admin, who has none
        TestSupport.signIn();
        State state = Backend.state();
        synchronized (state) {
            // User 102, the second admin, loses the avatar. After the first admin is removed, the
            // reused first row must then fall back to the placeholder.
            state.user(102).avatar = null;
        }
        LiveCameraActivity screen = open("5");
        TestSupport.idleUntil(() -> chat(screen).size() == 1);
        click(screen.findViewById(R.id.iv_manager));
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Waits until the first row shows an avatar other than the placeholder, so the placeholder
        // seen later can only come from rebinding that row.
        TestSupport.idleUntil(() -> nicks(rows).size() == 2 && avatar(rows) != R.mipmap.default_avatar);
        tap(rows, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_delete));
        confirm(overlay(screen));
        TestSupport.idleUntil(() -> nicks(rows).equals(Arrays.asList("学员02")));
        assertEquals(R.mipmap.default_avatar, avatar(rows));
    }

    @Test
    public void toolsFlipTheCameraSwitchBeautyAndShareTheLive() throws Exception {
        TestSupport.signIn();
        LiveCameraActivity screen = open("5");
        TestSupport.idleUntil(() -> chat(screen).size() == 1);
        // Camera facing starts at 1. The switch icon must change it to 0, and the filter icon must
        // turn beauty on.
        assertEquals(1, pusher(screen).getCameraFacing());
        click(screen.findViewById(R.id.switch_camara_iv));
        assertEquals(0, pusher(screen).getCameraFacing());
        click(screen.findViewById(R.id.filter_iv));
        assertTrue(pusher(screen).isBeauty());

        click(screen.findViewById(R.id.iv_option));
        Dialog tools = ShadowDialog.getLatestDialog();
        assertTrue(tools instanceof LiveToolDialog);
        // The tools dialog repeats the same actions: a flip back to 1, then two beauty taps after
        // which beauty must be off, then share.
        click(tools.findViewById(R.id.tv_camera_flip));
        assertEquals(1, pusher(screen).getCameraFacing());
        click(tools.findViewById(R.id.tv_beauty));
        click(tools.findViewById(R.id.tv_beauty));
        assertFalse(pusher(screen).isBeauty());
        click(tools.findViewById(R.id.tv_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads nicks from the adapter's data rather than its views, so the result does not depend on
     * which rows are laid out.
     */
    private static List<String> nicks(RecyclerView rows) {
        List<String> nicks = new ArrayList<>();
        for (Object admin : ((LiveAdminAdapter) rows.getAdapter()).getData()) {
            nicks.add(((UserBean) admin).getNick());
        }
        return nicks;
    }

    /** The resource the first row's avatar was made from, once the list has laid out its rows. */
    private static int avatar(RecyclerView rows) {
        // Idles 100 ms so pending binds and layout run before the first row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView avatar = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_avatar);
        // Robolectric's drawable shadow reports the resource the drawable was created from, which
        // is compared with the placeholder's id.
        return shadowOf(avatar.getDrawable()).getCreatedFromResId();
    }

    /** A finger's tap on a view inside a row of the list. */
    static void tap(RecyclerView rows, View target) {
        // Turns both views' window positions into coordinates relative to the list, aimed at the
        // target's centre. E.g. a list at (0, 100) and a 40 by 40 button at (200, 160) give x =
        // 220 and y = 80.
        int[] list = new int[2];
        int[] at = new int[2];
        rows.getLocationInWindow(list);
        target.getLocationInWindow(at);
        float x = at[0] - list[0] + target.getWidth() / 2f;
        float y = at[1] - list[1] + target.getHeight() / 2f;
        // A down at time 0 and an up at 10 ms on the same point form a tap for the list's touch
        // handling. The looper is then idled so that click handlers run.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A viewer's app in the room: user id's seeded session over the room socket. */
    private static class Viewer extends WebSocketListener {
        /**
         * A copy-on-write list, because OkHttp delivers messages on its own reader thread while
         * await reads the list on the test thread.
         */
        private final List<JsonObject> packets = new CopyOnWriteArrayList<>();
        private final WebSocket socket;

        Viewer(String room, int userId) {
            // The login goes in query parameters built from the user id; e.g. id 101 gives
            // username u.101/app.
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(room + "?username=u." + userId + "/app&password=viewer-session-" + userId).build(), this);
        }

        void send(String packet) {
            socket.send(packet);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            packets.add(new JsonParser().parse(text).getAsJsonObject());
        }

        /** Waits, running the app's main looper, for a packet of that action (and text, if given). */
        void await(String a, String p) throws InterruptedException {
            // Matches any packet received so far, so a packet that arrived before the call still
            // counts. A null p accepts any payload.
            TestSupport.idleUntil(() -> packets.stream().anyMatch(o -> o.get("a").getAsString().equals(a)
                    && (p == null || p.equals(o.get("p").getAsString()))));
        }
    }
}
