/*
 * Robolectric tests of MainActivity against the local book server, which is started before each
 * test. The shelf list shows the two recommended books first and then the books stored through
 * DbController. The like list, the detail page, long-press deletion and the video-ad gate on a
 * recommended row are checked. The exit dialog and OpenFragmentDialog are checked too. Rows load
 * asynchronously, so the tests reach them through row(), which waits for an exact row count before
 * returning a bound view.
 */
package com.elsaria.freereadyq.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.elsaria.freereadyq.AppTesting;
import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.application.App;
import com.elsaria.freereadyq.ad.dialog.ExitDialog;
import com.elsaria.freereadyq.ad.dialog.OpenDialog;
import com.elsaria.freereadyq.ad.dialog.OpenFragmentDialog;
import com.elsaria.freereadyq.ad.util.Constants;
import com.elsaria.freereadyq.ad.util.SharedPreUtils;
import com.elsaria.freereadyq.bean.BookShelf;
import com.elsaria.freereadyq.db.DbController;
import com.elsaria.freereadyq.widget.diolog.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.elsaria.freereadyq.AppTesting.runUntil;
import static com.elsaria.freereadyq.AppTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Kept so that tests can pause, stop, restart or recreate the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        AppTesting.startBookServer();
    }

    /**
     * Uses the application context before openMain, so books can be stored before the activity
     * exists.
     */
    private DbController db() {
        return DbController.getInstance(main != null ? main : App.getContext());
    }

    private void openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Scrolls inside the polled condition so that the holder gets laid out. It waits for both the
     * exact count in rows and the holder, so a partly loaded list cannot satisfy it.
     */
    private View row(int list, int rows, int position) throws Exception {
        RecyclerView recycler = main.findViewById(list);
        runUntil(() -> {
            recycler.scrollToPosition(position);
            return recycler.getAdapter().getItemCount() == rows && recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Consumes the next started intent, checks that it targets NovelDetailActivity, and returns
     * its book_id extra.
     */
    private String openedBook() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("book_id");
    }

    @Test
    public void shelfShowsRecommendationsThenStoredBooks() throws Exception {
        // One stored book plus the two recommendations gives 3 rows, with the stored book at
        // position 2.
        db().insertOrReplace(new BookShelf("12", "星辰予你", "白鹿", "", 0));
        openMain();
        assertEquals(Arrays.asList("剑起青云", "云中客"), texts(row(R.id.rv_shelf, 3, 0)));
        assertEquals(Arrays.asList("花开半夏", "苏晚晴"), texts(row(R.id.rv_shelf, 3, 1)));
        assertEquals(Arrays.asList("星辰予你", "白鹿"), texts(row(R.id.rv_shelf, 3, 2)));
        row(R.id.rv_shelf, 3, 2).performClick();
        // A stored row opens its detail page straight away with its own id.
        assertEquals("12", openedBook());
    }

    @Test
    public void suggestionOpensItsBook() throws Exception {
        openMain();
        // The like list holds 12 books and the first one carries id 9.
        View first = row(R.id.rv_like, 12, 0);
        assertEquals("凤栖梧桐", texts(first).get(0));
        first.performClick();
        assertEquals("9", openedBook());
    }

    @Test
    public void detailShowsBookAndPutsItOnShelfOnce() throws Exception {
        openMain();
        // Waits until both recommendations are shown before leaving main.
        row(R.id.rv_shelf, 2, 1);
        // Main is paused and stopped so that restart().resume() below brings it back the way a
        // return from the detail page would.
        controller.pause().stop();
        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class,
                new Intent().putExtra("book_id", "4")).setup().get();
        // The detail data arrives from the server asynchronously, so the test polls for the title
        // before checking the author and brief.
        runUntil(() -> texts(detail.findViewById(android.R.id.content)).contains("山河旧梦"));
        assertTrue(texts(detail.findViewById(android.R.id.content)).containsAll(
                Arrays.asList("沈千山", "乱世之中，一名书生以一支笔改变天下格局。")));
        detail.findViewById(R.id.btn_add_shelf).performClick();
        // The second click must not add a second shelf row for the same book.
        detail.findViewById(R.id.btn_add_shelf).performClick();
        List<BookShelf> books = db().searchAll();
        assertEquals(1, books.size());
        assertEquals("山河旧梦", books.get(0).getBookName());
        // After the restart, the shelf shows the new book after the two recommendations, giving 3
        // rows.
        controller.restart().resume();
        assertEquals("山河旧梦", texts(row(R.id.rv_shelf, 3, 2)).get(0));
    }

    @Test
    public void longPressDeletesOnlyWhenConfirmed() throws Exception {
        db().insertOrReplace(new BookShelf("5", "无尽炼金", "铁匠老王", "", 0));
        db().insertOrReplace(new BookShelf("7", "机甲纪元", "零号机师", "", 0));
        openMain();
        // 2 recommendations plus 2 stored books gives 4 rows; position 2 is the book with id 5.
        row(R.id.rv_shelf, 4, 2).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        // Declining keeps both stored books.
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(2, db().searchAll().size());
        row(R.id.rv_shelf, 4, 2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Confirming removes id 5, so the list drops to 3 rows and id 7 moves up to position 2.
        assertEquals("机甲纪元", texts(row(R.id.rv_shelf, 3, 2)).get(0));
        assertEquals("7", db().searchAll().get(0).getBookId());
        assertEquals(1, db().searchAll().size());
    }

    @Test
    public void recommendationIsGatedByTheVideoAd() throws Exception {
        openMain();
        // Position 1 is the second recommendation; its first click shows the video-ad dialog
        // instead of opening the book.
        row(R.id.rv_shelf, 2, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenDialog);
        dialog.findViewById(R.id.btn_yes).performClick();
        // The ad reports that it is done on a later turn of the main thread, so the test polls for
        // the flag. Only the flag for this second row is set.
        runUntil(() -> SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RECOMMEND2, false));
        assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RECOMMEND1, false));
        row(R.id.rv_shelf, 2, 1).performClick();
        // With the flag stored, the same row now opens book 8.
        assertEquals("8", openedBook());
    }

    @Test
    public void exitDialogClosesMainOnlyOnYes() throws Exception {
        openMain();
        // Each button gets its own back press and its own dialog. btn_no and ic_close must leave
        // main running, and only btn_yes, the last one, finishes it.
        for (int button : new int[]{R.id.btn_no, R.id.ic_close, R.id.btn_yes}) {
            main.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ExitDialog);
            // Each exit dialog must hold exactly one view in fl_ad, the info ad.
            assertEquals(1, ((FrameLayout) dialog.findViewById(R.id.fl_ad)).getChildCount());
            assertFalse(main.isFinishing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void openFragmentDialogShowsAdOnlyOnYes() {
        openMain();
        // A one-element array lets the lambda change the value while the variable stays
        // effectively final.
        boolean[] displayed = {false};
        for (int button : new int[]{R.id.btn_no, R.id.btn_yes}) {
            OpenFragmentDialog dialog = new OpenFragmentDialog(main, () -> displayed[0] = true);
            dialog.show(main.getSupportFragmentManager(), "open");
            // Idling the main looper commits the fragment transaction, so the dialog's view exists
            // before it is used.
            shadowOf(Looper.getMainLooper()).idle();
            // In the second round this proves that the btn_no round did not call the callback.
            assertFalse(displayed[0]);
            dialog.getView().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getDialog is null once the fragment has been dismissed.
            assertNull(dialog.getDialog());
        }
        assertTrue(displayed[0]);
    }

    @Test
    public void openFragmentDialogComesBackAfterRotation() {
        openMain();
        // No callback is given; the test only checks that the fragment survives recreation.
        new OpenFragmentDialog(main, null).show(main.getSupportFragmentManager(), "open");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity, so main is reassigned and later lookups use
        // the new instance.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        OpenFragmentDialog dialog = (OpenFragmentDialog) main.getSupportFragmentManager().findFragmentByTag("open");
        // The restored fragment is found by its tag and must have put its ad back into fl_ad.
        assertEquals(1, ((FrameLayout) dialog.getView().findViewById(R.id.fl_ad)).getChildCount());
        dialog.getView().findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog.getDialog());
    }
}
