package com.selmenix.education;

import android.os.Looper;

import com.selmenix.education.api.APIService;
import com.selmenix.education.resp.LoginResp;
import com.selmenix.education.utils.MyUtils;
import com.selmenix.education.utils.UserInforUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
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

    /** Runs the main looper (where results and toasts arrive) until the condition holds; fails after 10 s. */
    public static void idleUntil(Condition condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached in 10 s", condition.holds());
    }

    /**
     * Starts the stand-in backend and signs in as its first trainer, as the login screen does. It also
     * lets ButterKnife's clicks through again: their debounce is one static flag that a post to the
     * main looper sets back, so a test ending right after a click would leave it off for the next.
     */
    public static void signIn() {
        try {
            Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Backend.start();
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", MyUtils.getMD5Standard("123456"));
        LoginResp login = APIService.postLogin(form).toBlocking().first();
        UserInforUtils.storeChangedUserInformation(login.getResult());
    }
}
