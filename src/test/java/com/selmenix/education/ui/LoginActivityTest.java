/*
 * Drives the login screen under Robolectric against an in-process Backend. setUp runs before each
 * test, open builds the activity through its lifecycle, and submit fills the phone and password
 * fields, taps login and drains the main looper. The tests check the launcher intent and the VR
 * background, the url that IjkChooseActivity hands on, picking an area from the dialog, a sign-in
 * that stores the session and opens MainActivity, and the refusal of empty or wrong credentials.
 * Results that arrive asynchronously are awaited with idleUntil rather than asserted at once.
 */
package com.selmenix.education.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.asha.vrlib.MDVRLibrary;
import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.preference_config.PreferenceUtil;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.vr_ijk_player.IjkChooseActivity;
import com.selmenix.education.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's login screen over its 360-degree video, and signing in on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Robolectric's application context, used here for the package manager and to build explicit
     * intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both calls run before every test, so each test starts with a started Backend.
        TestSupport.letClicksThrough();
        Backend.start();
    }

    @Test
    public void theLauncherShowsTheLoginScreenOverTheDefaultVideo() {
        // The manifest's launcher intent for this package must resolve to
        // VideoPlayerLoginActivity, and the same intent then builds that activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(VideoPlayerLoginActivity.class.getName(), launch.getComponent().getClassName());
        VideoPlayerLoginActivity login = Robolectric.buildActivity(VideoPlayerLoginActivity.class, launch).setup().get();

        // After setup the VR library must play the activity's own uri on the gl_view surface and
        // be resumed, so the video runs behind the login button.
        MDVRLibrary background = login.getVRLibrary();
        assertEquals(login.getUri(), background.getSource());
        assertSame(login.findViewById(R.id.gl_view), background.getDisplay());
        assertTrue(background.isResumed());
        assertTrue(login.findViewById(R.id.tv_login).isShown());
    }

    @Test
    public void ijkChooseHandsItsUrlToTheLoginScreensPlayer() {
        String url = "http://127.0.0.1/vr/lesson.mp4";
        IjkChooseActivity choose = Robolectric.buildActivity(IjkChooseActivity.class,
                new Intent(context, IjkChooseActivity.class).putExtra("url", url)).setup().get();
        // The chooser finishes once it has started the player, and passes the url on in the
        // started intent.
        assertTrue(choose.isFinishing());

        Intent play = shadowOf(choose).getNextStartedActivity();
        // The started intent is fed straight back into the builder, so the player sees exactly the
        // extras the chooser set.
        VideoPlayerLoginActivity player = Robolectric.buildActivity(VideoPlayerLoginActivity.class, play).setup().get();
        assertEquals(Uri.parse(url), player.getVRLibrary().getSource());
    }

    @Test
    public void signingInWithAChosenAreaStoresTheSessionAndOpensTheMainScreen() throws Exception {
        VideoPlayerLoginActivity login = open();
        login.findViewById(R.id.tv_country).performClick();
        // Drains the main looper so the area dialog is shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog areas = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the row at position 1, then confirms, so the area label and its dialling code
        // must both follow that row.
        areas.getListView().performItemClick(null, 1, 1);
        areas.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国香港", text(login, R.id.tv_country));
        assertEquals("+852", text(login, R.id.tv_country_num));

        submit(login, "13800000001", "123456");
        // Sign-in completes off the main thread, so the test waits until an activity start is
        // queued before reading it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The success toast can land after the activity start, so it is awaited on its own.
        idleUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        String session = UserInforUtils.getSessionId();
        // The session held in UserInforUtils must also be persisted under the sessionid
        // preference.
        assertEquals(session, PreferenceUtil.getString("sessionid", ""));
        assertEquals("王晓兰", UserInforUtils.getTrainer().getName());
        State state = Backend.state();
        // State is shared with the backend's threads, so it is read under its own lock; the new
        // session id must map to 1.
        synchronized (state) {
            assertEquals(Integer.valueOf(1), state.sessions.get(session));
        }
    }

    @Test
    public void theAreaChooserOnAnEmptyAreaHandsOnTheRowItShowsChecked() {
        // with no name matched, confirming without a tap handed on an empty area and code
        VideoPlayerLoginActivity login = open();
        ((TextView) login.findViewById(R.id.tv_country)).setText("");
        // With an empty label the chooser still opens, and confirming without a tap must fill in
        // the checked row, the one with the +86 code.
        login.findViewById(R.id.tv_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国大陆", text(login, R.id.tv_country));
        assertEquals("+86", text(login, R.id.tv_country_num));
    }

    @Test
    public void anEmptyPhoneOrPasswordIsRefusedAndAWrongPasswordShowsTheBackendsMessage() throws Exception {
        VideoPlayerLoginActivity login = open();
        // Empty fields are refused locally with a toast, which submit's looper drain has already
        // shown, so no wait is needed.
        submit(login, "", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A wrong password does reach the backend, and its error text comes back as the toast; no
        // screen starts and login stays open.
        submit(login, "13800000001", "654321");
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    private VideoPlayerLoginActivity open() {
        // Builds the activity through create, start and resume with no extras.
        return Robolectric.buildActivity(VideoPlayerLoginActivity.class).setup().get();
    }

    /**
     * Takes LoginActivity, so it accepts the VideoPlayerLoginActivity that open builds; the fields
     * are set before the tap so the click handler reads them.
     */
    private static void submit(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.et_user)).setText(phone);
        ((TextView) login.findViewById(R.id.et_psw)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // the toast, and ButterKnife's debounce, wait on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The current text of a TextView found by id, as a String for equality checks.
     */
    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }
}
