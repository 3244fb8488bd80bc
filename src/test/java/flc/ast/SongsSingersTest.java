/*
 * Covers the songs and singers tabs, their list and details activities, and HomeMoreActivity. The
 * tests click views and then follow the intents Robolectric records, since it never starts
 * activities on its own. follow checks the target class, builds the activity from the same intent,
 * and idles so that posted loads land. drag fakes a finger gesture on a refresh layout: downward
 * to refresh, upward to load more. sharedText unwraps the chooser that a share button starts.
 * SingerListActivity.SingerId, SingerType and HomeMoreActivity.kind are static fields, set before
 * an activity is built and read again on later loads.
 */
package flc.ast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import flc.ast.activity.HomeMoreActivity;
import flc.ast.activity.PopSingerActivity;
import flc.ast.activity.SingerDetailsActivity;
import flc.ast.activity.SingerListActivity;
import flc.ast.activity.SugSongsActivity;
import mydxx.wyys.kopsb.R;
import stark.common.basic.base.BaseWebviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The songs and singers tabs, their lists and details pages, and HomeMoreActivity, on the content server's data. */
@RunWith(RobolectricTestRunner.class)
public class SongsSingersTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Asserts on the class name first, so a click that opened a different screen fails here
        // rather than in a later lookup.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger drag over the refresh layout by dy pixels (down if positive), then released. */
    private static void drag(View refreshLayout, float dy) {
        // One time base t is used for every event, so the gesture looks like one continuous touch
        // to the layout.
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        // A downward drag starts 10 px from the top and an upward one 10 px from the bottom,
        // leaving room for the whole movement.
        float y = dy > 0 ? 10 : refreshLayout.getHeight() - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 16 ms apart, each dy/10 further along. For dy = -400 on a 1000 px
        // layout, y goes 990, 950, …, 590, and UP follows at 200 ms.
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Scrolls a list to its end, as a user does before pulling up for more. */
    private static void scrollToEnd(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Jumping to the last index puts the list at its end, which a pull up needs before it
        // loads more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    private static String sharedText(Activity activity) {
        // Share buttons wrap an ACTION_SEND intent in a chooser. The shared URL is the text extra
        // of that inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void songsTabFillsBothListsSharesOpensDetailsAndMore() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeSug).performClick();
        idle();
        // The songs strip gets 6 items on the first load.
        assertEquals(6, count(home, R.id.srSongList));
        // the popular list asks for 8 of the 10 songs
        assertEquals(8, count(home, R.id.srPopSongsList));
        assertEquals("Morning Light", text(home, R.id.tvPopSongsName));
        assertEquals("LinFeng", text(home, R.id.tvPopSingerName));
        assertEquals("2022/01/05", text(home, R.id.tvPopSongsTime));
        assertEquals("2021/01/10", text(home, R.id.tvSongsTime));

        // Sharing from the popular songs list sends the first song's page URL as text.
        home.findViewById(R.id.ivPopSongsShave).performClick();
        assertEquals("http://localhost/song/pop1.html", sharedText(home));

        RecyclerView strip = home.findViewById(R.id.srSongList);
        // Row 1 of the strip opens the second item's page in the details web view.
        strip.getLayoutManager().findViewByPosition(1).performClick();
        SingerDetailsActivity details = follow(home, SingerDetailsActivity.class);
        assertEquals("http://localhost/song/strip2.html", shadowOf((WebView) details.findViewById(R.id.myWebView)).getLastLoadedUrl());
        details.findViewById(R.id.ivSingDesShave).performClick();
        assertEquals("http://localhost/song/strip2.html", sharedText(details));
        details.findViewById(R.id.ivSingDesBack).performClick();
        // The back icon only finishes the details activity.
        assertTrue(details.isFinishing());

        home.findViewById(R.id.tvSongLookMore).performClick();
        SugSongsActivity more = follow(home, SugSongsActivity.class);
        assertEquals(10, count(more, R.id.srSugSongsList));
        RecyclerView list = more.findViewById(R.id.srSugSongsList);
        // Row 2's item area opens the third song's page.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.llPopSongsAll).performClick();
        details = follow(more, SingerDetailsActivity.class);
        assertEquals("http://localhost/song/pop3.html", shadowOf((WebView) details.findViewById(R.id.myWebView)).getLastLoadedUrl());
    }

    @Test
    public void singersTabOpensRegionListsPopularSingersAndDetails() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeSinger).performClick();
        idle();
        assertEquals(8, count(home, R.id.srPopSingerList));
        // the popularity label comes from the id: 301 % 9 . 301 % 99
        assertEquals("4.4w", text(home, R.id.tvPopSingHot));

        // the region tiles index the child tags as 0 Chinese, 1 Other, 2 Western, 3 Japan, 4 Korea
        home.findViewById(R.id.Japan).performClick();
        SingerListActivity japan = follow(home, SingerListActivity.class);
        assertEquals("Japan", text(japan, R.id.tvSingerType));
        assertEquals(3, count(japan, R.id.srSingerList));
        assertEquals("Hana Mori", text(japan, R.id.tvSingName));
        home.findViewById(R.id.Other).performClick();
        SingerListActivity other = follow(home, SingerListActivity.class);
        assertEquals("Tom Reyes", text(other, R.id.tvSingName));
        // The first row of the Other list opens that singer's details page.
        other.findViewById(R.id.llSelSingItem).performClick();
        SingerDetailsActivity details = follow(other, SingerDetailsActivity.class);
        assertEquals("http://localhost/singer/hOt7Yw3Kp9Z1.html", shadowOf((WebView) details.findViewById(R.id.myWebView)).getLastLoadedUrl());

        home.findViewById(R.id.tvSingLookMore).performClick();
        PopSingerActivity popular = follow(home, PopSingerActivity.class);
        assertEquals(8, count(popular, R.id.srPopList));
        RecyclerView grid = popular.findViewById(R.id.srPopList);
        grid.getLayoutManager().findViewByPosition(1).performClick();
        details = follow(popular, SingerDetailsActivity.class);
        assertEquals("http://localhost/singer/pop2.html", shadowOf((WebView) details.findViewById(R.id.myWebView)).getLastLoadedUrl());
    }

    @Test
    public void singerListRefreshReplacesAndAFailedOrEmptyReplyKeepsTheRows() {
        // These static fields are read when the activity loads, so they are set before it is
        // built.
        SingerListActivity.SingerId = "hEa2Jd6Vb5X";
        SingerListActivity.SingerType = "Western";
        SingerListActivity list = Robolectric.buildActivity(SingerListActivity.class).setup().get();
        idle();
        assertEquals(4, count(list, R.id.srSingerList));
        View refresh = list.findViewById(R.id.slSinger);
        // page 2 of 20 is empty
        drag(refresh, -400);
        assertEquals(4, count(list, R.id.srSingerList));
        // 300 ms of looper time between gestures lets the previous refresh settle before the next
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the list id is read on each load: another region's list replaces the rows
        SingerListActivity.SingerId = "hJp8Fs1Nc4M";
        // A pull down reloads from the start with the new id, so the rows are replaced (3) rather
        // than added to.
        drag(refresh, 400);
        assertEquals(3, count(list, R.id.srSingerList));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // an unknown list is a failed reply
        SingerListActivity.SingerId = "unknownTag";
        // A failed reply leaves the earlier rows and their content in place.
        drag(refresh, 400);
        assertEquals(3, count(list, R.id.srSingerList));
        assertEquals("Hana Mori", text(list, R.id.tvSingName));
    }

    @Test
    public void homeMorePagesRefreshesAndOpensTheWebPage() {
        // kind picks what HomeMoreActivity loads. Kind 1 gives the top songs title, 6 rows and a
        // visible rank icon.
        HomeMoreActivity.kind = 1;
        HomeMoreActivity more = Robolectric.buildActivity(HomeMoreActivity.class).setup().get();
        idle();
        assertEquals("Top songs", text(more, R.id.tvTitle));
        assertEquals(6, count(more, R.id.rvMoreList));
        assertEquals(View.VISIBLE, more.findViewById(R.id.ivHomeMoreItemRank).getVisibility());
        View refresh = more.findViewById(R.id.refreshLayout);

        // The first pull up at the end adds the next page (6 → 8). The second finds nothing more
        // and leaves 8.
        scrollToEnd(more, R.id.rvMoreList);
        drag(refresh, -400);
        assertEquals(8, count(more, R.id.rvMoreList));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        scrollToEnd(more, R.id.rvMoreList);
        drag(refresh, -400);
        assertEquals(8, count(more, R.id.rvMoreList));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ((RecyclerView) more.findViewById(R.id.rvMoreList)).scrollToPosition(0);
        idle();
        drag(refresh, 400);
        assertEquals(6, count(more, R.id.rvMoreList));

        more.findViewById(R.id.llHomeMoreItem).performClick();
        BaseWebviewActivity web = follow(more, BaseWebviewActivity.class);
        // BaseWebviewActivity puts its WebView as the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/more/top1.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void homeMoreWithoutAKindRequestsNothing() {
        // With kind 0 nothing is requested, even on refresh: empty title, no rows, no activity
        // started, and the screen stays open.
        HomeMoreActivity.kind = 0;
        HomeMoreActivity more = Robolectric.buildActivity(HomeMoreActivity.class).setup().get();
        idle();
        drag(more.findViewById(R.id.refreshLayout), 400);
        assertEquals("", text(more, R.id.tvTitle));
        assertEquals(0, count(more, R.id.rvMoreList));
        assertNull(shadowOf(more).getNextStartedActivity());
        assertFalse(more.isFinishing());
    }

    @Test
    public void popularSongsLoadMoreAddsTheNextPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeSug).performClick();
        idle();
        assertEquals(8, count(home, R.id.srPopSongsList));
        View refresh = home.findViewById(R.id.slPopSongs);
        // the tab's page is scrolled to its end first
        ((View) refresh.getParent().getParent()).scrollBy(0, 100000);
        idle();
        drag(refresh, -400);
        // the last 2 of the 10 songs follow the first 8
        assertEquals(10, count(home, R.id.srPopSongsList));
        assertEquals("Morning Light", text(home, R.id.tvPopSongsName));
    }

    @Test
    public void regionTileTappedBeforeTheCategoriesArriveOpensNothing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without an idle after the tab click, the category reply has not arrived, so the region
        // tap starts nothing. After one idle, the same tap opens the Japan list.
        home.findViewById(R.id.tvHomeSinger).performClick();
        // the child tags are still on their way
        home.findViewById(R.id.Japan).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        home.findViewById(R.id.Japan).performClick();
        assertEquals("Japan", text(follow(home, SingerListActivity.class), R.id.tvSingerType));
    }
}
