/*
 * Robolectric tests that drive the app's push-message path against the Backend. setUp resets the
 * backend and stores a signed-in trainer through the real login call. Each test then changes the
 * shared State under its lock, opens the connection with ImConnect.imConnect, and polls with await
 * until the backend and the registered observer both show the result. The first test follows one
 * pending question into the local message table, a system notification and the two message
 * screens, where opening the detail marks it read. The second drops the session and waits for code
 * 2500 at the login observer.
 */
package com.selmenix.education.ui.msg;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.education.R;

import com.selmenix.education.api.APIService;
import com.selmenix.education.db.bean.MsgEntity;
import com.selmenix.education.db.dao.DaoManager;
import com.selmenix.education.observe.base_observe.IObserver;
import com.selmenix.education.observe.login_observe.LoginObserverService;
import com.selmenix.education.observe.msg_observe.MsgObserverService;
import com.selmenix.education.utils.DateUtils;
import com.selmenix.education.utils.MyUtils;
import com.selmenix.education.utils.UserInforUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.Backend;
import standin.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushedMessagesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by observer callbacks and read by await while it polls; a copy-on-write list lets
     * those reads run while codes are still being added.
     */
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    /**
     * Only the code argument is kept; model and action are ignored, so assertions can check only
     * which codes arrived, not their order or payload.
     */
    private final IObserver<Object> observer = (model, action, code) -> codes.add(code);
    /**
     * Every read or change of this state in these tests holds its monitor, as the synchronized
     * blocks below do.
     */
    private State state;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        state = Backend.state();
        // as LoginActivity stores a successful sign-in
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        // The password goes out as its MD5 digest, matching what the login form sends.
        form.put("password", MyUtils.getMD5Standard("123456"));
        // toBlocking().first() waits for the single login answer, so the user information is
        // stored before any test step reads getTrainer() or getSessionId().
        UserInforUtils.storeChangedUserInformation(APIService.postLogin(form).toBlocking().first().getResult());
    }

    @After
    public void tearDown() {
        // Closes the connection each test opened so it does not carry into the next test.
        ImConnect.disConnet();
        LoginObserverService.getInstance().unRegisterObserver(observer);
    }

    @Test
    public void pendingQuestionIsStoredAnnouncedShownAndReadInTheMessageScreens() throws Exception {
        synchronized (state) {
            // Queued before the connection opens, so the question is already waiting when
            // ImConnect connects.
            state.ask(UserInforUtils.getTrainer().getId(), 101, "How do I breathe?", 50);
        }
        // Registered before connecting so a code sent during the first delivery is not missed.
        MsgObserverService.getInstance().registerObserver(observer);

        assertNotNull(ImConnect.imConnect(context));
        // acknowledged once the app has handled it
        await(() -> {
            synchronized (state) {
                return state.notifications.isEmpty() && codes.contains(5200);
            }
        });

        List<MsgEntity> stored = DaoManager.getInstance().queryAll();
        assertEquals(1, stored.size());
        assertEquals("question_ask", stored.get(0).getType());
        assertEquals("How do I breathe?", stored.get(0).getContent());
        // Exactly one unread row: the stored question has not been opened yet.
        assertEquals(1, MsgUtils.getDbUnReadNum());
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        // The notification text is the asker's label, a colon and the question itself.
        assertEquals("学员01: How do I breathe?", shadowOf(shown.get(0)).getContentText());

        // the message screens: the system-notice row counts it; its list shows it and reads it
        ActivityController<MessagePushActivity> push = Robolectric.buildActivity(MessagePushActivity.class).setup();
        View row = row(push.get(), 0);
        assertEquals("系统通知", text(row, R.id.title_tv));
        assertEquals("1", text(row, R.id.count_tv));
        // The row's date is today's MM-dd, because the message arrived during the test.
        assertEquals(DateUtils.getCurrentTime("MM-dd"), text(row, R.id.date_tv));
        row.performClick();
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built from that intent below.
        Intent open = shadowOf(push.get()).getNextStartedActivity();
        assertEquals(MsgOrderDetailActivity.class.getName(), open.getComponent().getClassName());

        MsgOrderDetailActivity detail = Robolectric.buildActivity(MsgOrderDetailActivity.class, open).setup().get();
        assertEquals("学员01: How do I breathe?", text(row(detail, 0), R.id.title_tv));
        assertEquals("How do I breathe?", text(row(detail, 0), R.id.content_tv));
        // Setting up the detail screen marks the message read, which brings the unread count down
        // from 1 to 0.
        assertEquals(0, MsgUtils.getDbUnReadNum());
        // Pausing and resuming makes the push screen rebuild its rows, after which the count badge
        // is hidden.
        push.pause().resume();
        assertEquals(View.GONE, row(push.get(), 0).findViewById(R.id.count_tv).getVisibility());
    }

    @Test
    public void endedSessionDisconnectsWithReasonOneAndLogsOut() throws Exception {
        LoginObserverService.getInstance().registerObserver(observer);
        assertNotNull(ImConnect.imConnect(context));

        synchronized (state) {
            state.sessions.remove(UserInforUtils.getSessionId());
        }
        await(() -> codes.contains(2500));
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv);
        // Runs posted main-thread work first, such as the adapter receiving its data, before the
        // list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not lay views out by itself; measure(0, 0) passes UNSPECIFIED specs and
        // layout gives a fixed 480 by 800 area, so findViewByPosition has laid-out children to
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls for up to 5000 ms, every 10 ms, idling the main looper so callbacks posted to it
        // can run.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout fails here instead of passing silently.
        assertTrue(done.call());
    }
}
