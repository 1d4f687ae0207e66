package com.selmenix.education;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

    /** The row at the position, once the list has bound what the main looper brought and laid out its rows on a tall screen. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Lets ButterKnife's clicks through again: their debounce is one static flag that a post to the
     * main looper sets back, so a test ending right after a click would leave it off for the next.
     */
    public static void letClicksThrough() {
        try {
            Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a pull on the list's top ends in: Robolectric draws no frames, so the spinner's animation that calls it never ends. */
    public static void pull(SwipeRefreshLayout refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Starts the stand-in backend and signs in as its first trainer, as the login screen does (clicks let through). */
    public static void signIn() {
        letClicksThrough();
        Backend.start();
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000001");
        form.put("password", MyUtils.getMD5Standard("123456"));
        LoginResp login = APIService.postLogin(form).toBlocking().first();
        UserInforUtils.storeChangedUserInformation(login.getResult());
    }
}
