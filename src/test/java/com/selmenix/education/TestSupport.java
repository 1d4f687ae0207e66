package com.selmenix.education;

import android.os.Looper;

import com.selmenix.education.api.APIService;
import com.selmenix.education.resp.LoginResp;
import com.selmenix.education.utils.MyUtils;
import com.selmenix.education.utils.UserInforUtils;

import java.util.HashMap;
import java.util.Map;

import standin.backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the tests: waiting on the main looper, and a signed-in trainer on the stand-in backend. */
public final class TestSupport {

    public interface Condition {
        boolean holds();
    }

    private TestSupport() {
    }

    /** Runs the main looper (where results and toasts arrive) until the condition holds; fails after 5 s. */
    public static void idleUntil(Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.holds() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached in 5 s", condition.holds());
    }

    /** Starts the stand-in backend and signs in as its first trainer, as the login screen does. */
    public static void signIn() {
        Backend.start();
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", MyUtils.getMD5Standard("123456"));
        LoginResp login = APIService.postLogin(form).toBlocking().first();
        UserInforUtils.storeChangedUserInformation(login.getResult());
    }
}
