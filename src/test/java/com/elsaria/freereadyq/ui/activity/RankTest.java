/*
 * Robolectric tests of RankActivity fed by the local book server. openRank reaches RankActivity
 * through a rank button on MainActivity, so the intent carries what MainActivity puts in it. The
 * tests check the ordering by hot count and by popularity, the empty and failed hints, recovery by
 * pull-to-refresh, the video-ad gate on the first rows, and a later row that opens directly.
 */
package com.elsaria.freereadyq.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elsaria.freereadyq.AppTesting;
import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.dialog.OpenDialog;
import com.elsaria.freereadyq.ad.util.Constants;
import com.elsaria.freereadyq.ad.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.elsaria.freereadyq.AppTesting.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private RankActivity rank;

    @Before
    public void startServer() throws Exception {
        AppTesting.startBookServer();
    }

    /**
     * Builds RankActivity from the intent that main's button started, then waits until the first
     * list has arrived.
     */
    private void openRank(int button) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        rank = Robolectric.buildActivity(RankActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        runUntil(() -> !rank.list.isEmpty());
    }

    private String first() {
        return rank.list.get(0).getBook_name();
    }

    /**
     * Scrolls first so that the holder at that position gets laid out, then waits until it is
     * bound.
     */
    private View row(int position) throws Exception {
        rank.mRecycler.scrollToPosition(position);
        runUntil(() -> rank.mRecycler.findViewHolderForAdapterPosition(position) != null);
        return rank.mRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String openedBook() {
        Intent intent = shadowOf(rank).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("book_id");
    }

    /**
     * Sends down at y 10 and move and up at y 300, a pull of 290 px. This is past the touch slop
     * and at least 100 dp whenever the density is at most 2.9, so the layout refreshes if the list
     * cannot scroll up.
     */
    private void pullDown() {
        long t = SystemClock.uptimeMillis();
        rank.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        rank.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 300, 0));
        rank.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    @Test
    public void hotThenPopularityListOfCategory() throws Exception {
        openRank(R.id.btn_rank_boy);
        // The boy category holds 7 books, first by hot count.
        assertEquals(7, rank.list.size());
        assertEquals("星海征途", first());
        rank.llPopularityReader.performClick();
        // The popularity tab reloads the list in another order; the test polls until the new first
        // book shows.
        runUntil(() -> first().equals("都市修真录"));
        assertTrue(rank.mTvPopularityReader.isSelected() && !rank.mTvHotReader.isSelected());
        rank.mBarOnBack.performClick();
        // The back bar finishes the activity; a new MainActivity is then built for the girl
        // category.
        assertTrue(rank.isFinishing());

        openRank(R.id.btn_rank_girl);
        assertEquals("花开半夏", first());
    }

    @Test
    public void hintsAndRefresh() throws Exception {
        // Category 3 matches no book, so the server answers with code 1 and the no-data hint must
        // become visible.
        rank = Robolectric.buildActivity(RankActivity.class, new Intent().putExtra("sex_category", 3)).setup().get();
        runUntil(() -> rank.llDataHint.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", rank.tvDataHint.getText().toString());
        assertEquals(R.drawable.no_data, shadowOf(rank.ivDataHint.getDrawable()).getCreatedFromResId());

        openRank(R.id.btn_rank_boy);
        // Calling the failure callback directly stands in for a failed request and must switch to
        // the no-network hint.
        rank.onRankFail("timeout", -1);
        assertEquals("暂无网络", rank.tvDataHint.getText().toString());
        assertEquals(R.drawable.no_net, shadowOf(rank.ivDataHint.getDrawable()).getCreatedFromResId());
        pullDown();
        runUntil(() -> rank.mRecycler.getVisibility() == View.VISIBLE);
        // After the refresh succeeds, the list is visible again and the hint is only made
        // invisible.
        assertEquals(View.INVISIBLE, rank.llDataHint.getVisibility());
    }

    @Test
    public void firstRowsAreGatedByTheVideoAd() throws Exception {
        openRank(R.id.btn_rank_boy);
        row(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining closes the dialog and opens nothing.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(rank).getNextStartedActivity());

        row(0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenDialog);
        dialog.findViewById(R.id.btn_yes).performClick();
        // The ad finishes on a later turn of the main thread. peek leaves the intent in place for
        // openedBook to consume.
        runUntil(() -> shadowOf(rank).peekNextStartedActivity() != null);
        assertEquals("2", openedBook());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RANK1, false));
        // Only row 0's flag is stored; declining row 1 earlier stored nothing.
        assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RANK2, false));

        row(0).performClick();
        // No new dialog the second time; the row opens directly.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("2", openedBook());
    }

    @Test
    public void sixthRowOpensDirectly() throws Exception {
        openRank(R.id.btn_rank_boy);
        row(5).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // The book id is an int, so it is turned into a string to compare with the extra.
        assertEquals("" + rank.list.get(5).getBook_id(), openedBook());
    }
}
