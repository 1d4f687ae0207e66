/*
 * Drives ApiCallback through Recorder, which appends each callback it receives to events in order.
 * Business errors and success come from real APIService calls to Backend. The code-5 body and the
 * HTTP errors are handed straight to onNext or onError. A login observer records the code of every
 * notification from LoginObserverService, so the test can tell which failures reach it.
 */
package com.selmenix.education.api;

import android.os.Looper;

import com.google.gson.Gson;
import com.selmenix.education.TestSupport;
import com.selmenix.education.observe.base_observe.IObserver;
import com.selmenix.education.observe.login_observe.LoginObserverService;
import com.selmenix.education.resp.SuccessResp;
import com.selmenix.education.utils.UserInforUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    /**
     * JUnit makes a new test instance for each test, so both lists start empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Integer> loginCodes = new ArrayList<>();
    /**
     * Only the code of each notification is kept.
     */
    private final IObserver<Object> loginObserver = new IObserver<Object>() {
        @Override
        public void onChange(Object model, int action, int code) {
            loginCodes.add(code);
        }
    };

    @After
    public void tearDown() {
        // LoginObserverService is reached through getInstance and outlives the test instance.
        // Without this unregister, notifications in later tests would still land in this
        // instance's list.
        LoginObserverService.getInstance().unRegisterObserver(loginObserver);
    }

    @Test
    public void businessErrorsReachOnFailureAndOnlyAnExplainedCode5TellsTheLoginObservers() throws Exception {
        LoginObserverService.getInstance().registerObserver(loginObserver);
        TestSupport.signIn();
        Map<String, String> wrongPassword = new HashMap<>();
        wrongPassword.put("username", "13800000001");
        wrongPassword.put("password", "0");
        // events is checked as soon as subscribe returns, which shows that the callbacks ran on
        // this thread before subscribe returned.
        APIService.postLogin(wrongPassword).subscribe(new Recorder<>());
        assertEquals(Arrays.asList("failure 手机号或密码错误", "finish"), events);

        // Clearing the stored user drops the session, so Backend refuses the next call as an
        // expired login.
        UserInforUtils.clearData();
        events.clear();
        APIService.postTrainerHome().subscribe(new Recorder<>());
        assertEquals(Arrays.asList("failure 登录已失效，请重新登录", "finish"), events);
        // The observer is told through the main looper, which is why this waits, even though the
        // callbacks already arrived synchronously.
        TestSupport.idleUntil(() -> loginCodes.size() == 1);
        assertEquals(Integer.valueOf(2500), loginCodes.get(0));

        events.clear();
        // The body carries only code 5 and no message, so the failure text is the generic one.
        // Calling onNext alone never triggers onFinish.
        new Recorder<SuccessResp>().onNext(new Gson().fromJson("{\"error\":{\"code\":5}}", SuccessResp.class));
        assertEquals(Arrays.asList("failure 网络请求错误"), events);
        // The looper runs empty here: the count is still 1, so this code-5 failure told no
        // observer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loginCodes.size());
    }

    @Test
    public void httpErrorsGiveTheirFixedTexts() {
        // 404 and 502 share one text and 504 gets another. 500 falls through to the exception's
        // own message, "HTTP 500 Response.error()". Every error is followed by finish.
        for (int code : new int[]{404, 502, 504, 500}) {
            new Recorder<SuccessResp>().onError(new HttpException(Response.error(code, ResponseBody.create(null, ""))));
        }
        assertEquals(Arrays.asList("failure 服务器异常，请稍后再试", "finish", "failure 服务器异常，请稍后再试", "finish",
                "failure 网络不给力", "finish", "failure HTTP 500 Response.error()", "finish"), events);
    }

    @Test
    public void successReachesOnSuccessThenOnFinish() {
        TestSupport.signIn();
        // The call succeeds, so onNext and then onCompleted arrive as "success" followed by
        // "finish".
        APIService.postLiveShare("1").subscribe(new Recorder<>());
        assertEquals(Arrays.asList("success", "finish"), events);
    }

    /**
     * Recorder is an inner class, not a static one, so every Recorder writes into this test's
     * events list.
     */
    private class Recorder<M> extends ApiCallback<M> {
        @Override
        public void onSuccess(M model) {
            events.add("success");
        }

        @Override
        public void onFailure(String msg) {
            events.add("failure " + msg);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }
}
