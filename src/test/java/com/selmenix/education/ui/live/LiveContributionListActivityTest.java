/*
 * Checks the contribution ranking screen of live 6 against the Backend's own rankings. The
 * expected gift and share lists are built from the Backend state as "nick value" strings, highest
 * value first. The activity is launched with the live id as a string extra. For each ViewPager
 * page, shownToTheEnd scrolls that page's RecyclerView until every expected row has loaded, then
 * maps the adapter's beans to the same string form through a per-page function.
 */
package com.selmenix.education.ui.live;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.education.R;
import com.selmenix.education.TestSupport;
import com.selmenix.education.bean.net.LiveGiftRankBean;
import com.selmenix.education.bean.net.LiveShareRankBean;
import com.selmenix.education.ui.adapter.BaseFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import standin.backend.Backend;
import standin.backend.State;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveContributionListActivityTest {

    @Test
    public void eachRankPageListsTheBackendsGiversAndSharersInOrderToTheEnd() throws Exception {
        TestSupport.signIn();
        State state = Backend.state();
        List<String> givers, sharers;
        // Both rankings are read while holding the state's lock, as every other access to the
        // Backend state in these tests does.
        synchronized (state) {
            givers = ranked(state, state.live(6).giftRank);
            sharers = ranked(state, state.live(6).shareRank);
        }
        LiveContributionListActivity screen = Robolectric.buildActivity(LiveContributionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveContributionListActivity.class).putExtra("liveId", "6"))
                .setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(givers, shownToTheEnd(pager, 0, givers.size(), g -> {
            LiveGiftRankBean.ResultBean.ListBean row = (LiveGiftRankBean.ResultBean.ListBean) g;
            return row.getUser().getNick() + " " + row.getCoin();
        }));
        // Switches to the second page, whose rows are compared with the sharers' ranking using
        // each row's share count.
        pager.setCurrentItem(1);
        assertEquals(sharers, shownToTheEnd(pager, 1, sharers.size(), s -> {
            LiveShareRankBean.ResultBean.ListBean row = (LiveShareRankBean.ResultBean.ListBean) s;
            return row.getUser().getNick() + " " + row.getCount();
        }));
    }

    private static List<String> ranked(State state, Map<Integer, Integer> rank) {
        List<String> rows = new ArrayList<>();
        // Sorts by value, highest first, because the comparator subtracts a from b; e.g. entries
        // {7:30, 9:50} give the rows for user 9 with 50, then user 7 with 30.
        rank.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> rows.add(state.user(e.getKey()).nick + " " + e.getValue()));
        return rows;
    }

    /** The page's rows once it has been scrolled down until all of the backend's have come. */
    private static List<String> shownToTheEnd(ViewPager pager, int page, int count, Function<Object, String> row)
            throws Exception {
        LiveContributionFragment fragment = (LiveContributionFragment) ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Each poll scrolls to the adapter's current last item so that further rows can load. It
        // stops once at least count beans are held and the row at count - 1 is bound.
        TestSupport.idleUntil(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() >= count && list.findViewHolderForAdapterPosition(count - 1) != null;
        });
        View last = list.findViewHolderForAdapterPosition(count - 1).itemView;
        // The last expected row must carry the rank label for its position; e.g. a ranking of 12
        // rows must show No.12 there, so the numbering is checked all the way to the end.
        assertEquals("No." + count, ((TextView) last.findViewById(R.id.tv_rank)).getText().toString());
        List<String> rows = new ArrayList<>();
        // Every held bean is mapped, so any rows beyond the expected count make the comparison
        // with the ranked list fail.
        for (Object item : adapter.getData()) {
            rows.add(row.apply(item));
        }
        return rows;
    }
}
