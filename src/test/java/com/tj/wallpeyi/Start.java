/*
 * Runs the app once from its launcher intent under Robolectric and prints what it shows. The
 * splash is launched, the main looper is advanced five seconds so the splash's delayed start of
 * the next screen fires, and the Intent it started is launched in turn. The loop then waits up to
 * 100 rounds of 50 ms, about five seconds, for all three home lists to get adapters before
 * printing category titles and item counts.
 */
package com.tj.wallpeyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part of starting the app under Robolectric (README's start command): launches the
 * manifest's launcher activity, lets the splash's 5 seconds pass, opens what it starts and prints
 * what the home screen shows. The database is wherever -Dfirebase.database.url points.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Registered here as AppHost does, since this class does not extend AppHost and images
        // load through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.tj.wallpeyi.com.squareup.picasso");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        System.out.println("Started " + splash.getLocalClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // If the splash started nothing within those five seconds the Intent is null and open
        // fails on it.
        Activity home = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Opened " + home.getLocalClassName() + " (splash finished: " + splash.isFinishing() + ")");
        RecyclerView categories = home.findViewById(R.id.rvCategories);
        RecyclerView trending = home.findViewById(R.id.rvTrending);
        RecyclerView popular = home.findViewById(R.id.rvPopular);
        // The run goes on after 100 rounds even if a list still lacks an adapter; count then
        // reports 0 for it.
        for (int i = 0; i < 100 && (categories.getAdapter() == null || trending.getAdapter() == null
                || popular.getAdapter() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Categories:");
        AppHost.texts(categories, R.id.tvCategoryCard).forEach(title -> System.out.println("  " + title));
        System.out.println("Trending images: " + count(trending));
        System.out.println("Popular images: " + count(popular));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Launches whatever class the Intent names, so neither the launcher entry nor the splash's
        // target is fixed here.
        return AppHost.launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static int count(RecyclerView list) {
        // A list whose read has not arrived prints 0, the same as an empty node.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
