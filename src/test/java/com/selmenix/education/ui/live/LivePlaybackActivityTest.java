/*
 * Plays back the ended live 6 in LivePlaybackActivity and checks the video player, the givers list
 * and the screen's buttons. The player must get the live's playbackUrl, and the horizontal list
 * must show the top ten givers' nicks. The fullscreen button then requests landscape, and the land
 * configuration is applied through the controller; the same activity must keep playing the same
 * URL. Last, the share button must open a ShareDialog, and the contribution entry must start the
 * ranking screen for live 6.
 */
package com.selmenix.education.ui.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.widget.HorizontialListView;
import com.selmenix.education.widget.dialog.ShareDialog;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LivePlaybackActivityTest {

    @Test
    public void anEndedLivePlaysItsRecordingWithItsGiversAndKeepsPlayingWhenTurned() throws Exception {
        TestSupport.signIn();
        State state = Backend.state();
        String playbackUrl;
        List<String> givers = new ArrayList<>();
        synchronized (state) {
            State.Live live = state.live(6);
            playbackUrl = live.playbackUrl;
            // The expected list is capped at ten entries, highest gift value first; e.g. a ranking
            // of 15 givers expects only the first 10 nicks.
            live.giftRank.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10)
                    .forEach(e -> givers.add(state.user(e.getKey()).nick));
        }
        ActivityController<LivePlaybackActivity> controller = Robolectric.buildActivity(LivePlaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LivePlaybackActivity.class).putExtra("liveId", 6)).setup();
        LivePlaybackActivity screen = controller.get();
        ListGSYVideoPlayer player = screen.findViewById(R.id.videoPlayer);
        HorizontialListView members = screen.findViewById(R.id.watcher_list);
        // Waits for two separate arrivals: the player's URL from the live's detail and at least
        // one row in the givers list.
        TestSupport.idleUntil(() -> playbackUrl.equals(player.getUrl()) && members.getAdapter().getCount() > 0);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            shown.add(((LiveGiftRankBean.ResultBean.ListBean) members.getAdapter().getItem(i)).getUser().getNick());
        }
        assertEquals(givers, shown);
        // During playback, the decor view must carry the hide-navigation flag.
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Robolectric's configurationChange either delivers the change to the running activity or
        // recreates it. assertSame requires the first outcome, which is how the player can stay
        // unpaused and unreleased on the same URL.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(screen.getResources().getConfiguration()));
        assertSame(screen, controller.get());
        assertFalse(player.isPaused() || player.isReleased());
        assertEquals(playbackUrl, player.getUrl());

        screen.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // Runs pending main-looper work after the share dialog appears, before the contribution
        // entry is tapped.
        shadowOf(screen.getMainLooper()).idle();
        screen.findViewById(R.id.ll_contribution).performClick();
        // The intent started by the contribution click is read back from the activity's shadow.
        Intent ranks = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveContributionListActivity.class.getName(), ranks.getComponent().getClassName());
        assertEquals("6", ranks.getStringExtra("liveId"));
    }
}
