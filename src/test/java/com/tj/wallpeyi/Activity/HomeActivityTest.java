/*
 * Checks the home screen's three lists, its navigation and its day and night colouring against
 * AppHost's local database. Each test writes the categories, trending and popular nodes before
 * opening HomeActivity, because reading starts on launch; openHome then steps the main looper
 * until all three RecyclerViews have adapters. Taps are checked through Robolectric's shadows: the
 * next started Intent for navigation and ShadowToast for messages.
 */
package com.tj.wallpeyi.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tj.wallpeyi.AppHost;
import com.tj.wallpeyi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivityTest extends AppHost {

    private HomeActivity openHome() throws InterruptedException {
        return openHome(Robolectric.buildActivity(HomeActivity.class, new Intent()));
    }

    private HomeActivity openHome(ActivityController<HomeActivity> controller) throws InterruptedException {
        HomeActivity home = controller.setup().get();
        // count gives -1 while a list has no adapter, so >= 0 for all three means each node's
        // first read has arrived, even a node with no items.
        waitUntil(() -> count(home, R.id.rvCategories) >= 0 && count(home, R.id.rvTrending) >= 0
                && count(home, R.id.rvPopular) >= 0);
        return home;
    }

    private static int count(HomeActivity home, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(list)).getAdapter();
        // An adapter, not a child count, is checked because children exist only for laid-out
        // items, while getItemCount counts every item the adapter holds.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static List<String> categoryTitles(HomeActivity home) {
        // texts reads only laid-out children, so the result lists the titles actually shown, in
        // display order.
        return texts(home.findViewById(R.id.rvCategories), R.id.tvCategoryCard);
    }

    @Test
    public void showsCategoriesAsGridAndTrendingAndPopularAsRowsInKeyOrder() throws InterruptedException {
        // DC sits under key b and comes first in the text, yet the grid must show WWE (key a)
        // first, because children are sorted by key rather than by their order in the JSON.
        putJson("categories", "{\"b\":{\"title\":\"DC\",\"image\":\"" + image("blue")
                + "\"},\"a\":{\"title\":\"WWE\",\"image\":\"" + image("red") + "\"}}");
        put("trending", "One", "red", "Two", "green", "Three", "blue");
        put("popular", "Four", "yellow", "Five", "purple");
        HomeActivity home = openHome();

        // The activity is expected to show this reminder toast when it opens.
        assertTrue(ShadowToast.showedToast("Make Sure Internet Is On"));
        assertEquals(List.of("WWE", "DC"), categoryTitles(home));
        assertEquals(3, count(home, R.id.rvTrending));
        assertEquals(2, count(home, R.id.rvPopular));
        RecyclerView categories = home.findViewById(R.id.rvCategories);
        assertEquals(2, ((StaggeredGridLayoutManager) categories.getLayoutManager()).getSpanCount());
        RecyclerView trending = home.findViewById(R.id.rvTrending);
        // Categories must be a two-column staggered grid while trending is a horizontal linear
        // row.
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) trending.getLayoutManager()).getOrientation());
    }

    @Test
    public void tappingACategoryOpensTheScreenOfItsExactTitleOrSaysComingSoon() throws InterruptedException {
        // Titles are paired by index with CategoryScreensTest.SCREENS, so both arrays must keep
        // the same order.
        Map<String, Class<?>> screens = new HashMap<>();
        String[] titles = {"WWE", "MARVEL", "DC", "CRICKET", "FOOTBALL", "POP", "AMOLED", "4K", "SAD", "SMOKE",
                "SMOKING", "TECHIES", "MOVIES", "CREATIVITY", "HAPPY", "LOVE", "ACTORS"};
        // "Wwe" differs from "WWE" only in case, so it has no entry in screens and must take the
        // Coming Soon branch, which shows the title match is exact and case-sensitive.
        List<String> items = new ArrayList<>(List.of("Wwe", "red"));
        for (int i = 0; i < titles.length; i++) {
            screens.put(titles[i], CategoryScreensTest.SCREENS[i]);
            items.addAll(List.of(titles[i], "red"));
        }
        // That makes 1 + 17 = 18 items under keys k0 to k17; these sort as text (k0, k1, k10 …
        // k17, k2 …), so the loop below reads each shown title instead of assuming insertion
        // order.
        put("categories", items.toArray(new String[0]));
        put("trending");
        // Empty trending and popular nodes still give their lists adapters, which ends openHome's
        // wait.
        put("popular");
        HomeActivity home = openHome();

        RecyclerView list = home.findViewById(R.id.rvCategories);
        List<String> shown = categoryTitles(home);
        // All 18 cards must be laid out, or getChildAt below would miss some.
        assertEquals(18, shown.size());
        for (int i = 0; i < shown.size(); i++) {
            String title = shown.get(i);
            // Toasts are reset per tap so the latest toast belongs to this click alone.
            ShadowToast.reset();
            list.getChildAt(i).findViewById(R.id.ivCategoryCard).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (screens.containsKey(title)) {
                // The title is the assertion message, so a failure names the category that opened
                // the wrong screen.
                assertEquals(title, screens.get(title).getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
                assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void tappingATrendingOrPopularImageOpensItsPreview() throws InterruptedException {
        // An empty categories node only lets openHome finish; the taps here are on the two image
        // rows.
        put("categories");
        put("trending", "Red Ring", "red", "Blue Hour", "blue");
        put("popular", "Yellow Sun", "yellow");
        HomeActivity home = openHome();
        for (int id : new int[] {R.id.rvTrending, R.id.rvPopular}) {
            RecyclerView list = home.findViewById(id);
            // The last child is clicked in each row: Blue Hour is trending's second item and
            // Yellow Sun popular's only one, and both rows use the ivTrending image view id.
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ivTrending).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(id == R.id.rvTrending ? image("blue") : image("yellow"), started.getStringExtra("image"));
            assertEquals(id == R.id.rvTrending ? "Blue Hour" : "Yellow Sun", started.getStringExtra("title"));
        }
    }

    @Test
    public void aChangedNodeReplacesItsListAndAnEmptyNodeEmptiesItUntilHomeIsClosed() throws InterruptedException {
        put("categories", "WWE", "red");
        put("trending", "One", "red", "Two", "green");
        put("popular", "Four", "yellow");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent());
        HomeActivity home = openHome(controller);
        assertEquals(2, count(home, R.id.rvTrending));

        put("trending", "Three", "blue");
        // JSON null is a node with no children, so popular must drop to 0 items rather than keep
        // its old one.
        putJson("popular", "null");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Both changes arrive only after the three-second poll, so the looper is idled past it
        // first.
        waitUntil(() -> count(home, R.id.rvTrending) == 1 && count(home, R.id.rvPopular) == 0);
        // Categories was not rewritten, so the poll hands it nothing new and its list still shows
        // WWE.
        assertEquals(List.of("WWE"), categoryTitles(home));

        List<RecyclerView.Adapter<?>> shown = adapters(home);
        // The adapters are captured before destroy; after all three nodes change and a poll
        // passes, the same objects must remain.
        controller.destroy();
        put("categories", "DC", "blue");
        put("trending", "Four", "yellow");
        put("popular", "Five", "purple");
        pastNextRead();
        assertEquals(shown, adapters(home));
    }

    private static List<RecyclerView.Adapter<?>> adapters(HomeActivity home) {
        List<RecyclerView.Adapter<?>> adapters = new ArrayList<>();
        for (int id : new int[] {R.id.rvCategories, R.id.rvTrending, R.id.rvPopular}) {
            adapters.add(((RecyclerView) home.findViewById(id)).getAdapter());
        }
        return adapters;
    }

    @Test
    public void aFailedReadToastsItsMessage() throws InterruptedException {
        // Categories is left unwritten, so its read gets a 404 and fails while trending and
        // popular load.
        put("trending");
        put("popular");
        launch(HomeActivity.class, new Intent());
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Could not read categories"));
    }

    @Test
    public void nightThenDayRecoloursTheHomeScreenAndSaysSo() throws InterruptedException {
        put("categories");
        put("trending");
        put("popular");
        HomeActivity home = openHome();
        Toolbar toolbar = home.findViewById(R.id.home_toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_night));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_day));
        // Day colours are recorded before any menu click, so choosing day after night must restore
        // exactly these values.
        List<Integer> day = colours(home);

        shadowOf(home).clickMenuItem(R.id.action_night);
        assertEquals("Hurray!!!! Night Mode", ShadowToast.getTextOfLatestToast());
        int black = home.getColor(R.color.colorBlack), blackLight = home.getColor(R.color.colorBlackLight),
                white = home.getColor(R.color.colorWhite);
        // The expected values follow colours' id order: the home layout black, the three section
        // layouts black-light, the three section headings' text white, then toolbar, collapsing
        // toolbar and inner app-bar layout black-light.
        assertEquals(List.of(black, blackLight, blackLight, blackLight, white, white, white, blackLight,
                blackLight, blackLight), colours(home));

        shadowOf(home).clickMenuItem(R.id.action_day);
        assertEquals("Hurray!!!! Day Mode", ShadowToast.getTextOfLatestToast());
        assertEquals(day, colours(home));
    }

    /** Each recoloured view's colour: a text's colour, else its background's. */
    private static List<Integer> colours(HomeActivity home) {
        List<Integer> colours = new ArrayList<>();
        for (int id : new int[] {R.id.lyHome, R.id.lyTrending, R.id.lyCategory, R.id.lyPopular, R.id.tvTrending,
                R.id.tvPopular, R.id.tvCategory, R.id.home_toolbar, R.id.collapsingToolBarHome,
                R.id.linearlayoutInsideAppBAr}) {
            View view = home.findViewById(id);
            // TextViews report their text colour; every other view is cast to ColorDrawable, so
            // each must have a plain colour background or the cast throws.
            colours.add(view instanceof TextView ? ((TextView) view).getCurrentTextColor()
                    : ((ColorDrawable) view.getBackground()).getColor());
        }
        return colours;
    }
}
