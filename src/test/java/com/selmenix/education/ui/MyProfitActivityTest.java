/*
 * Drives the income screen, the withdrawal screen and the older detail screen under Robolectric,
 * signed in before each test, with Backend reset after each one. Each test builds a screen, waits
 * with idleUntil for responses to reach it, then reads its views and the list's adapter. The
 * income adapter's getOldData counts the loaded records (10 after the first page, 12 after the
 * second), while getData interleaves entries of type 0 that carry a month label, so counts are
 * checked on the first and labels on the second. Coins are held in tenths: the trainer's 12345
 * shows as "1234.5".
 */
package com.selmenix.education.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.ui.adapter.MyProfitAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.Backend;
import standin.backend.State;

import static com.selmenix.education.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My income and withdrawing, on the stand-in backend (trainer 1: 12345 coins left, 12 withdrawals). */
@RunWith(RobolectricTestRunner.class)
public class MyProfitActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        // Withdrawals and balance changes made by a test live in Backend's state, so they are
        // cleared here and the next test starts again from 12345 coins and 12 records.
        Backend.reset();
    }

    @Test
    public void myIncomeShowsTheBalanceAndTheHistoryByMonthPageByPage() throws Exception {
        final MyProfitActivity screen = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        // The balance label reads "1234.5" only after the balance response has been applied, so
        // later reads don't race the first load.
        idleUntil(() -> text(screen, R.id.can_withdraw_tv).equals("1234.5"));
        assertEquals("5678.9", text(screen, R.id.day_tv));
        // The cast holds only while the screen sets a MyProfitAdapter on R.id.rv.
        final MyProfitAdapter adapter = (MyProfitAdapter) list(screen).getAdapter();
        idleUntil(() -> adapter.getOldData().size() == 10);
        assertEquals("2025年10月", adapter.getData().get(0).getShowDate());
        // Index 0 of the grouped data is a month entry (type 0), not a withdrawal record.
        assertEquals(0, adapter.getData().get(0).getType());

        // the rows bound at the top: October's pending withdrawal, then September's paid one
        assertEquals(screen.getString(R.string.pending_audit), text(list(screen).getChildAt(1), R.id.status));
        // getChildAt counts laid-out child views, not adapter positions, so indexes 1 and 3 rely
        // on the top rows being on screen.
        assertEquals("150.0元", text(list(screen).getChildAt(3), R.id.withdrawals_money));

        // Scrolling to the last item makes the list ask for the next page: the 2 remaining records
        // bring the total from 10 to 12.
        list(screen).scrollToPosition(adapter.getItemCount() - 1);
        idleUntil(() -> adapter.getOldData().size() == 12);
        // After the second page is appended, the third-from-last grouped entry carries the month
        // label checked here.
        assertEquals("2025年03月", adapter.getData().get(adapter.getData().size() - 3).getShowDate());

        // Under Robolectric the tap records the started Intent instead of opening the screen, so
        // the shadow returns it for the class check.
        screen.findViewById(R.id.withdrawl_btn).performClick();
        assertEquals(WithDrawMoneyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListScrolledWhileARefreshIsUnderwayHoldsTogether() throws Exception {
        // the refresh emptied the list's data without telling it, so a scroll asked for rows that were gone
        final MyProfitActivity screen = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        final MyProfitAdapter adapter = (MyProfitAdapter) list(screen).getAdapter();
        idleUntil(() -> adapter.getOldData().size() == 10);
        // Row animations must finish before the pull, so each row has one view when the scroll
        // runs.
        settle();
        TestSupport.pull(screen.findViewById(R.id.swip));
        // Scrolls 300 px while the refresh is still running; the test fails if this throws.
        list(screen).scrollBy(0, 300);
        // After the refresh the list holds the first page of 10 again.
        idleUntil(() -> adapter.getOldData().size() == 10);
    }

    @Test
    public void withdrawingAllLowersTheBalanceAndAddsAPendingRecord() throws Exception {
        // The controller is kept so this same income screen can be brought back through restart
        // later, as when returning from the withdrawal screen.
        ActivityController<MyProfitActivity> income = Robolectric.buildActivity(MyProfitActivity.class).setup();
        income.get().findViewById(R.id.withdrawl_btn).performClick();
        Intent open = shadowOf(income.get()).getNextStartedActivity();
        // Pausing and stopping it is what happens when the withdrawal screen covers it.
        income.pause().stop();

        final WithDrawMoneyActivity screen = withdrawal(open);
        // Both conditions are awaited because the balance can arrive before the button row is
        // bound and enabled.
        idleUntil(() -> text(screen, R.id.can_withdrawals_tv).contains("1234.5")
                && screen.findViewById(R.id.withdrawals_button).isEnabled());
        // The "all" control fills the amount box with the whole balance, 1234.5.
        screen.findViewById(R.id.all_withdrawals).performClick();
        settle();
        assertEquals("1234.5", text(screen, R.id.edit_money));
        screen.findViewById(R.id.withdrawals_button).performClick();
        // The withdrawal screen finishes itself only after a successful submission.
        idleUntil(screen::isFinishing);

        // The resumed screen is expected to show the new balance, 0.0, and the first page of 10
        // records.
        income.restart().start().resume();
        final MyProfitActivity shown = income.get();
        idleUntil(() -> text(shown, R.id.can_withdraw_tv).equals("0.0")
                && ((MyProfitAdapter) list(shown).getAdapter()).getOldData().size() == 10);
        MyProfitAdapter adapter = (MyProfitAdapter) list(shown).getAdapter();
        // The new withdrawal is grouped under the current-month label, which now heads the data.
        assertEquals("本月", adapter.getData().get(0).getShowDate());
        settle();
        // settle lets row animations end so child 1 is the new pending record's single view.
        assertEquals(shown.getString(R.string.pending_audit), text(list(shown).getChildAt(1), R.id.status));
        State state = Backend.state();
        synchronized (state) {
            // The entered 1234.5 reached Backend as 12345 tenths, the whole balance, in the newest
            // withdrawal.
            assertEquals(12345, state.withdrawals.get(state.withdrawals.size() - 1).coin);
        }
    }

    @Test
    public void anEmptyAmountAndOneAboveTheBalanceAreRefused() throws Exception {
        // An empty Intent opens the screen as if started directly.
        final WithDrawMoneyActivity screen = withdrawal(new Intent());
        idleUntil(() -> screen.findViewById(R.id.withdrawals_button).isEnabled());

        // The amount box is still empty here, so the tap is refused with the "please input money"
        // toast.
        screen.findViewById(R.id.withdrawals_button).performClick();
        idleUntil(() -> screen.getString(R.string.please_input_money).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.edit_money)).setText("1234.6");
        // "1234.6" is 12346 tenths, one more than the 12345 available, so it is refused.
        screen.findViewById(R.id.withdrawals_button).performClick();
        idleUntil(() -> "金额不足".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // A refused amount leaves the screen open and the trainer's balance at 12345.
        assertFalse(screen.isFinishing());
        State state = Backend.state();
        synchronized (state) {
            assertEquals(12345, state.trainer(1).leftCoin);
        }
    }

    @Test
    public void aLoneDecimalPointIsRefusedAsAnEmptyAmount() throws Exception {
        // the amount box's watcher threw on text that is not yet a number
        final WithDrawMoneyActivity screen = withdrawal(new Intent());
        // Waiting for the enabled button means the balance has loaded, so the refusal comes from
        // the "." text and not from a missing balance.
        idleUntil(() -> screen.findViewById(R.id.withdrawals_button).isEnabled());
        ((EditText) screen.findViewById(R.id.edit_money)).setText(".");
        screen.findViewById(R.id.withdrawals_button).performClick();
        idleUntil(() -> screen.getString(R.string.please_input_money).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theEarlierDetailScreenOpensWithItsHeader() {
        // setup() runs the screen through create, start and resume, so its header is already
        // bound.
        ProfitDetailActivity screen = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
        assertEquals(screen.getString(R.string.with_draw_detail),
                text(screen, R.id.widget_title_bar_title_txt));
        assertNotNull(screen.findViewById(R.id.money_tv));
    }

    /** The withdrawal screen, opened the normal way: the balance may arrive before its button row is bound. */
    private static WithDrawMoneyActivity withdrawal(Intent open) {
        WithDrawMoneyActivity screen = Robolectric.buildActivity(WithDrawMoneyActivity.class, open).setup().get();
        settle();
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.rv);
    }

    private static String text(Activity screen, int id) {
        // Searches the whole decor view, so views of the title bar are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        // EditText extends TextView, so this also reads amount boxes such as edit_money.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets the list's change animations end, so one view stands for each row. */
    private static void settle() {
        // Advancing the main looper's clock one second runs every task due within that time,
        // including the row animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
