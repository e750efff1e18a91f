/*
 * Drives the seventeen category screens against AppHost's local database. Each test writes node
 * data with put, launches a screen with Robolectric, then steps the main looper with waitUntil or
 * pastNextRead until the screen's RecyclerView shows what the node holds. Every screen is looked
 * up by the same view ids (rvWWE, tvWallpaper, btnOpen). SCREENS is shared with HomeActivityTest,
 * which pairs its entries by index with category titles, so its order must match both those titles
 * and the node names here.
 */
package com.tj.wallpeyi.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tj.wallpeyi.AppHost;
import com.tj.wallpeyi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class CategoryScreensTest extends AppHost {

    /** The 17 category screens, in the order of CategoryAdapter's titles. */
    static final Class<?>[] SCREENS = {WWEActivity.class, MarvelActivity.class, DCActivity.class,
            CricketActivity.class, FootballActivity.class, PopActivity.class, AmoledActivity.class,
            FourkActivity.class, SadActivity.class, SmokeActivity.class, SmokingActivity.class,
            TechiesActivity.class, MoviesActivity.class, CreativityActivity.class, HappyActivity.class,
            LoveActivity.class, ActorsActivity.class};

    @Test
    public void moviesShowsItsNodeAsTwoColumnsAndOpenStartsThePreview() throws InterruptedException {
        // Movies gets two items and sad one, so a grid of exactly two children shows the screen
        // read only its own node.
        put("movies", "Blue Screen", "blue", "Green Room", "green");
        put("sad", "Rain", "purple");
        MoviesActivity movies = launch(MoviesActivity.class, new Intent());
        RecyclerView grid = movies.findViewById(R.id.rvWWE);
        // The read runs off the main thread and is posted back, so the looper must be stepped
        // until both items are laid out.
        waitUntil(() -> grid.getChildCount() == 2);

        assertEquals(List.of("Blue Screen", "Green Room"), texts(grid, R.id.tvWallpaper));
        // A staggered grid with span count 2 gives the two columns the test name speaks of.
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The second item is clicked, so the extras must carry Green Room and the URL that
        // image("green") builds, the same one put wrote into the node.
        grid.getChildAt(1).findViewById(R.id.btnOpen).performClick();
        Intent started = shadowOf(movies).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(image("green"), started.getStringExtra("image"));
        assertEquals("Green Room", started.getStringExtra("title"));
    }

    @Test
    public void eachCategoryScreenToastsAFailedReadThenShowsItsOwnNodeUntilItIsClosed() throws InterruptedException {
        // nodes[i] is the node expected for SCREENS[i], so both arrays must keep the same order.
        String[] nodes = {"wwe", "marvel", "dc", "cricket", "football", "pop", "amoled", "fourk", "sad", "smoke",
                "smoking", "techies", "movies", "creativity", "happy", "love", "actors"};
        for (int i = 0; i < nodes.length; i++) {
            String node = nodes[i];
            // The screen launches before its node exists, so the server answers 404, the read
            // fails and the screen must toast a message starting "Could not read <node>:".
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    SCREENS[i].asSubclass(Activity.class), new Intent()).setup();
            Activity screen = controller.get();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().startsWith("Could not read " + node + ":"));

            put(node, node, "red");
            // Three seconds is the poll interval, so the next read fetches the new node; its data
            // differs from the failed result, so the listener is told.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            RecyclerView grid = screen.findViewById(R.id.rvWWE);
            waitUntil(() -> grid.getChildCount() == 1);
            assertEquals(List.of(node), texts(grid, R.id.tvWallpaper));

            RecyclerView.Adapter<?> shown = grid.getAdapter();
            // After destroy the node is changed and the looper run past the next poll; the same
            // adapter object must remain, showing a closed screen no longer replaces its list.
            controller.destroy();
            put(node, "after", "blue");
            pastNextRead();
            assertSame(shown, grid.getAdapter());
        }
    }
}
