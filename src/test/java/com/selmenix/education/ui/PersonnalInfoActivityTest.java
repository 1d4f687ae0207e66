/*
 * Drives the profile editing screen under Robolectric: it opens the screen, edits rows of its
 * RecyclerView, picks an avatar through the chooser dialog and an album result, submits, and then
 * checks both Backend's state and what UserInforUtils stores. Prices are kept in tenths: a stored
 * 50 shows as "5.0", and "8.8" is saved as 88. Rows are found by adapter position, so every helper
 * settles the main looper before reading them. Backend is reset after each test, and the avatar
 * held at sign-in is kept to tell whether a submit changed it.
 */
package com.selmenix.education.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.bean.net.TrainerBean;
import com.selmenix.education.utils.UserInforUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile on the stand-in backend (trainer 1 asks 50 tenths, shown as 5.0, a question). */
@RunWith(RobolectricTestRunner.class)
public class PersonnalInfoActivityTest {

    /**
     * Adapter positions of the name, price and title rows; field() reads the title row through
     * edit_title and the other two through tv_name.
     */
    private static final int NAME = 2, PRICE = 4, TITLE = 6;

    private String oldAvatar;

    @Before
    public void setUp() {
        TestSupport.signIn();
        // Read right after sign-in, before any test changes it, so it is the avatar a refused
        // upload must leave in place.
        oldAvatar = UserInforUtils.getTrainer().getAvatar();
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void aNewAvatarNameTitleAndPriceReachTheBackendAndTheStoredTrainer() throws Exception {
        final PersonnalInfoActivity screen = open();
        // The stored 50 tenths is shown as "5.0".
        assertEquals("5.0", field(screen, PRICE).getText().toString());
        pickAvatar(screen);
        // The upload must succeed before the submit, so that the new avatar key goes up with the
        // profile.
        idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        field(screen, NAME).setText("王老师");
        field(screen, TITLE).setText("口语教练");
        field(screen, PRICE).setText("8.8");
        submit(screen);

        State state = Backend.state();
        synchronized (state) {
            State.Trainer me = state.trainer(1);
            assertEquals("王老师", me.name);
            assertEquals("口语教练", me.title);
            // "8.8" reached Backend as 88 tenths.
            assertEquals(88, me.settings.questionMinCoin);
            assertNotEquals(oldAvatar, me.avatar);
            // A non-null object under the new avatar key means the picked photo's bytes were
            // stored.
            assertNotNull(state.object(me.avatar));
            assertEquals(me.avatar, UserInforUtils.getTrainer().getAvatar());
        }
        // The locally stored price follows the backend, also as 88.
        assertEquals(88, UserInforUtils.getQuestionMinCoin());

        PersonnalInfoActivity again = open();
        assertEquals("王老师", field(again, NAME).getText().toString());
        // Reopening the screen shows the saved values, with 88 tenths read back as "8.8".
        assertEquals("8.8", field(again, PRICE).getText().toString());
    }

    @Test
    public void aRefusedAvatarUploadShowsItsMessageAndSubmittingKeepsTheOldAvatarAndTheUntouchedPrice() throws Exception {
        State state = Backend.state();
        synchronized (state) {
            // Set before the screen opens, so the upload that pickAvatar triggers is refused.
            state.refuseUploads = true;
        }
        final PersonnalInfoActivity screen = open();
        pickAvatar(screen);
        idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the title is edited, so the price row keeps its loaded "5.0" when submitted.
        field(screen, TITLE).setText("口语教练");
        submit(screen);

        synchronized (state) {
            assertEquals(oldAvatar, state.trainer(1).avatar);
            // The untouched price stays at 50 tenths.
            assertEquals(50, state.trainer(1).settings.questionMinCoin);
        }
        assertEquals(oldAvatar, UserInforUtils.getTrainer().getAvatar());
        assertEquals(50, UserInforUtils.getQuestionMinCoin());
    }

    @Test
    public void aChangedTrainerIsStoredBesideTheSession() {
        // The trainer alone replaced the stored login result, so the trainer and the session were lost.
        String session = UserInforUtils.getSessionId();
        // Only the name is changed before storing, so a lost session id would show up in the next
        // assertion.
        TrainerBean trainer = UserInforUtils.getTrainer();
        trainer.setName("王老师");
        UserInforUtils.storeChangedUserIn(trainer);
        assertEquals("王老师", UserInforUtils.getTrainer().getName());
        assertEquals(session, UserInforUtils.getSessionId());
    }

    @Test
    public void aPriceThatIsNoNumberIsRefusedAndTheScreenStays() throws Exception {
        // a lone "." went to parseDouble unchecked and its exception crashed the app
        final PersonnalInfoActivity screen = open();
        field(screen, PRICE).setText(".");
        // The row animation ends before the tap, so the price row's view is the one that holds
        // ".".
        settle();
        screen.findViewById(R.id.submit_button).performClick();
        idleUntil(() -> "请输入正确的价格".equals(ShadowToast.getTextOfLatestToast()));
        // A refused price keeps the screen open for correction.
        assertFalse(screen.isFinishing());
    }

    private static PersonnalInfoActivity open() {
        PersonnalInfoActivity screen = Robolectric.buildActivity(PersonnalInfoActivity.class).setup().get();
        // Rows are only found by adapter position once they are laid out, which settling makes
        // sure of.
        settle();
        return screen;
    }

    /** Avatar row, then "album" in the chooser, then a photo handed back as the album would. */
    private static void pickAvatar(PersonnalInfoActivity screen) throws Exception {
        screen.findViewById(R.id.camara_fl).performClick();
        // The chooser is shown as a DialogFragment, which appears only after the main looper runs.
        settle();
        DialogFragment chooser = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("avaterDialog");
        chooser.getDialog().findViewById(R.id.chose_avatar_gallery).performClick();
        // The album request is captured so the result below can answer that same request.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;

        File photo = new File(screen.getCacheDir(), "me.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A real 400x400 JPEG at quality 80 is written, so the screen has an actual image file to
        // read and upload.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        // The result is delivered as RESULT_OK with the file's Uri as data, the way an album
        // returns its pick.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static void submit(final PersonnalInfoActivity screen) throws Exception {
        settle();
        screen.findViewById(R.id.submit_button).performClick();
        // The screen finishes itself only after its submission is accepted.
        idleUntil(screen::isFinishing);
    }

    private static EditText field(PersonnalInfoActivity screen, int row) {
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv);
        // The name and price rows share the tv_name id; only the title row uses edit_title.
        int id = row == TITLE ? R.id.edit_title : R.id.tv_name;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // settle first.
        return (EditText) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Lets the rows' change animations end, so one view stands for each row. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
