package com.selmenix.education.ui.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.selmenix.education.api.APIService;
import com.selmenix.education.db.bean.MsgEntity;
import com.selmenix.education.db.dao.DaoManager;
import com.selmenix.education.observe.base_observe.IObserver;
import com.selmenix.education.observe.login_observe.LoginObserverService;
import com.selmenix.education.observe.msg_observe.MsgObserverService;
import com.selmenix.education.utils.MyUtils;
import com.selmenix.education.utils.UserInforUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private final IObserver<Object> observer = (model, action, code) -> codes.add(code);
    private State state;

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        state = Backend.state();
        // as LoginActivity stores a successful sign-in
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", MyUtils.getMD5Standard("123456"));
        UserInforUtils.storeChangedUserInformation(APIService.postLogin(form).toBlocking().first().getResult());
    }

    @After
    public void tearDown() {
        ImConnect.disConnet();
        LoginObserverService.getInstance().unRegisterObserver(observer);
    }

    @Test
    public void pendingQuestionIsStoredAnnouncedShownAndAcknowledged() throws Exception {
        synchronized (state) {
            state.ask(UserInforUtils.getTrainer().getId(), 101, "How do I breathe?", 50);
        }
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
        assertEquals(1, MsgUtils.getDbUnReadNum());
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("学员01: How do I breathe?", shadowOf(shown.get(0)).getContentText());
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

    private static void await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }
}
