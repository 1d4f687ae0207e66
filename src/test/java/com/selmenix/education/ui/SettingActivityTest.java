/*
 * Drives SettingActivity under Robolectric with a trainer signed in before each test and Backend
 * reset after it. The tests cover the cache row's size and clearing, the update check that the
 * version row starts through AppUpdateCheckService, the upgrade dialog and its download intent,
 * and the logout row. Each test calls open() first, because open() sets the rows field that every
 * row lookup reads. Update checks go through checkForUpdate(), which taps the version row, asserts
 * the queued service intent and runs the service's start command by hand. Robolectric only records
 * started services and does not run them, so this step is needed. Results that arrive
 * asynchronously are polled for with idleUntil.
 */
package com.selmenix.education.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.service.AppUpdateCheckService;
import com.selmenix.education.utils.CommonUtils;
import com.selmenix.education.utils.UserInforUtils;
import com.selmenix.education.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.TestSupport.idleUntil;
import static com.selmenix.education.TestSupport.row;
import static com.selmenix.education.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings of a signed-in trainer: the cache, the update check against the stand-in backend, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Adapter positions of the cache, version and logout rows in the settings RecyclerView, as
     * passed to TestSupport.row. If the screen's row order changes, these must change with it.
     */
    private static final int CACHE = 1, VERSION = 3, LOGOUT = 5;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both fields are set by open() and stay null until then, so every row lookup needs open() to
     * have run first.
     */
    private SettingActivity settings;
    private RecyclerView rows;

    @Before
    public void setUp() {
        // Every test needs a stored trainer, and the logout assertions check that it becomes null.
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        // Tests add version rows to Backend's shared state, so it is reset after each test to keep
        // a newer version from reaching the next one.
        Backend.reset();
    }

    @Test
    public void theCacheIsShownAndClearedTheVersionIsCurrentAndLoggingOutShowsLogin() throws Exception {
        // Writes 3 * 1024 = 3072 zero bytes into the app cache directory before the screen opens,
        // so the cache row reads "3KB" right after open().
        File cached = new File(context.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        open();
        assertEquals("3KB", text(row(rows, CACHE), R.id.tv_text));
        row(rows, CACHE).performClick();
        // The tap deletes the file and the row text is read again, now giving "0KB".
        assertFalse(cached.exists());
        assertEquals("0KB", text(row(rows, CACHE), R.id.tv_text));
        assertEquals("清除缓存", ShadowToast.getTextOfLatestToast());

        // The installed versionName is 1.0 and Backend holds no newer version, so the check should
        // end with the up-to-date toast and start no activity.
        assertEquals("1.0", text(row(rows, VERSION), R.id.tv_text));
        checkForUpdate();
        // The check's answer arrives asynchronously, so the toast is polled for rather than read
        // at once.
        idleUntil(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Logout is a button inside the row, so the click goes to R.id.btn and not to the row
        // view.
        row(rows, LOGOUT).findViewById(R.id.btn).performClick();
        assertEquals(VideoPlayerLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserInforUtils.getTrainer());
    }

    @Test
    public void afterLoggingOutTheQuestionPriceReadsAsZero() {
        // Logging out clears the stored trainer, and reading the question price then threw a NullPointerException.
        open();
        row(rows, LOGOUT).findViewById(R.id.btn).performClick();
        assertEquals(0, UserInforUtils.getQuestionMinCoin());
    }

    @Test
    public void aNewerVersionIsOfferedAndTakingItOpensItsDownload() throws Exception {
        State state = Backend.state();
        State.AppVersion newer = new State.AppVersion();
        newer.appId = "migu-android";
        newer.version = "1.1";
        newer.url = "http://127.0.0.1/app-1.1.apk";
        newer.notes = "课程回放更清晰";
        // The state object is shared with Backend's request handling, so it is changed only while
        // holding its monitor.
        synchronized (state) {
            state.versions.add(newer);
        }
        open();
        checkForUpdate();
        // peek leaves the intent queued, so the getNextStartedActivity call below can still take
        // it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The offered version is also stored in the system map under the key read here.
        assertTrue(CommonUtils.getSysMap("cn.emoney.fund.SHARED_APP_VERSIONDATA").contains("1.1"));

        // The dialog is built from the exact intent the service started, so its title and notes
        // come from what the service put in it.
        UpgradeDialogActivity dialog = Robolectric.buildActivity(UpgradeDialogActivity.class, offer).setup().get();
        assertEquals("发现新版本 1.1", text(dialog.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("课程回放更清晰", text(dialog.getWindow().getDecorView(), R.id.content_tv));
        // Confirming should open newer.url with ACTION_VIEW and finish the dialog.
        dialog.findViewById(R.id.comfirm_btn).performClick();
        Intent download = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(newer.url), download.getData());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void version110IsOfferedOverAnInstalled19() throws Exception {
        // Versions were compared as strings, which rank 1.10 below 1.9, so the update was never offered.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.9";
        State.AppVersion newer = new State.AppVersion();
        newer.appId = "migu-android";
        newer.version = "1.10";
        State state = Backend.state();
        synchronized (state) {
            state.versions.add(newer);
        }
        open();
        checkForUpdate();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(UpgradeDialogActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorPageFromTheUpdateCheckEndsItWithoutOfferOrCrash() throws Exception {
        // A body that was not JSON made Gson throw on the main thread.
        State state = Backend.state();
        synchronized (state) {
            // A version row without its appId makes the stand-in answer 500 with the error's text.
            state.versions.add(new State.AppVersion());
        }
        open();
        AppUpdateCheckService check = checkForUpdate();
        // With no offer to wait for, the test waits until the service stops itself, which marks
        // the check as finished.
        idleUntil(() -> shadowOf(check).isStoppedBySelf());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void open() {
        // setup() takes the activity through create, start, resume and visible before its
        // RecyclerView is looked up.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        rows = settings.findViewById(R.id.rv);
    }

    /** Taps the version row and runs the service it starts. */
    private AppUpdateCheckService checkForUpdate() {
        row(rows, VERSION).performClick();
        // The tap only queues the service intent, and getNextStartedService takes it off the
        // queue.
        Intent check = shadowOf(settings).getNextStartedService();
        assertEquals(AppUpdateCheckService.class.getName(), check.getComponent().getClassName());
        // create() and then startCommand with flags 0 and startId 1 run onStartCommand the way the
        // system would. The instance is returned so callers can watch it stop itself.
        return Robolectric.buildService(AppUpdateCheckService.class, check).create().startCommand(0, 1).get();
    }
}
