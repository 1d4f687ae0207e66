/*
 * Checks behaviour that screens get from BaseActivity, using QuesionDetailActivity. It covers the
 * view-state overlays placed in R.id.re_basecontent, the title bar's back button, and finishing on
 * a local close broadcast. Fragment changes made by setViewState only show after the main looper
 * has run, so overlay() idles it before looking up the fragment. overlayText() builds on overlay()
 * and expects an overlay to be present.
 */
package com.selmenix.education.ui.base;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.ui.QuesionDetailActivity;
import com.selmenix.education.ui.fragment.FailureFragment;
import com.selmenix.education.ui.fragment.LoadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base screen's jobs, on QuesionDetailActivity (the smallest screen of the tree). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void loadFailureAndEmptyOverlaysCoverTheContentUntilItIsNormalAgain() {
        // setup() runs the full lifecycle, so the title bar text is already set when it is read.
        QuesionDetailActivity screen = Robolectric.buildActivity(QuesionDetailActivity.class).setup().get();
        assertEquals(screen.getString(R.string.learn_detail),
                ((TextView) screen.findViewById(R.id.widget_title_bar_title_txt)).getText().toString());

        screen.setViewState(BaseActivity.View_State_Loadding);
        assertTrue(overlay(screen) instanceof LoadFragment);

        // The empty state uses FailureFragment with the list_empty text. The failure state below
        // shows the network text instead and hides the list_empty_btn button.
        screen.setViewState(BaseActivity.View_State_Empty);
        assertTrue(overlay(screen) instanceof FailureFragment);
        assertEquals(screen.getString(R.string.list_empty), overlayText(screen));

        // The normal state removes the overlay, so overlay() returns null.
        screen.setViewState(BaseActivity.View_State_Normal);
        assertNull(overlay(screen));

        screen.setViewState(BaseActivity.View_State_Fail);
        assertEquals(screen.getString(R.string.Hint_network_failed), overlayText(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.list_empty_btn).getVisibility());

        // GONE also leaves no overlay, and the content's RecyclerView is still in the view
        // hierarchy.
        screen.setViewState(BaseActivity.View_State_GONE);
        assertNull(overlay(screen));
        assertNotNull(screen.findViewById(R.id.rv));
    }

    @Test
    public void theTitleBarsBackButtonClosesTheScreen() throws Exception {
        QuesionDetailActivity screen = Robolectric.buildActivity(QuesionDetailActivity.class).setup().get();
        Thread.sleep(250); // the title bar takes taps at least 200 ms apart
        screen.findViewById(R.id.widget_title_bar_icn_l).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLocalCloseBroadcastFinishesEveryOpenScreen() {
        // Two separate instances are opened to show that one broadcast finishes both of them.
        QuesionDetailActivity first = Robolectric.buildActivity(QuesionDetailActivity.class).setup().get();
        QuesionDetailActivity second = Robolectric.buildActivity(QuesionDetailActivity.class).setup().get();
        assertFalse(first.isFinishing());

        LocalBroadcastManager.getInstance(first).sendBroadcast(new Intent(BaseActivity.BROADCAST_MSG_CLOSE_ACTIVITY));
        // LocalBroadcastManager delivers on the main looper, so nothing finishes until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    private static Fragment overlay(QuesionDetailActivity screen) {
        // Idling first lets the pending fragment transactions from setViewState run. A null result
        // means no overlay is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.re_basecontent);
    }

    private static String overlayText(QuesionDetailActivity screen) {
        return ((TextView) overlay(screen).getView().findViewById(R.id.list_empty_text)).getText().toString();
    }
}
