/*
 * Checks that a SharePresenter result reaches its view on the main looper, and that a result
 * already queued there is dropped once onDestroy has been called.
 */
package com.selmenix.education.presenter;

import android.os.Looper;

import com.selmenix.education.TestSupport;
import com.selmenix.education.bean.net.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharePresenterTest {

    private final List<ShareBean> shares = new ArrayList<>();

    @Test
    public void resultReachesTheViewOnTheMainThreadAndNothingAfterOnDestroy() throws Exception {
        TestSupport.signIn();
        // Each onSuccess asserts that it is running on the main looper before it records the
        // share.
        SharePresenter presenter = new SharePresenter(new ShareView() {
            @Override
            public void onSuccess(ShareBean model) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                shares.add(model);
            }

            @Override
            public void showErrorMessage(String errorMessage) {
            }
        });

        presenter.postLiveShare("1");
        // idleUntil keeps running the main looper so that the posted result can be delivered.
        TestSupport.idleUntil(() -> shares.size() == 1);
        assertEquals("周末英语角", shares.get(0).getResult().getTitle());

        // The second answer is already waiting on the main thread when the screen goes away.
        presenter.postLiveShare("1");
        long deadline = System.currentTimeMillis() + 5000;
        // This waits without running the looper. isIdle turns false once the second answer is
        // queued on it, and the check after the loop fails if that never happens within 5 s.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // onDestroy is called while the answer is still queued. Idling afterwards delivers
        // nothing, so shares stays at 1.
        presenter.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shares.size());
    }
}
