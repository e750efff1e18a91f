package com.tj.wallpeyi.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.tj.wallpeyi.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SplashActivityTest extends AppHost {

    /**
     * One test for both jobs of the splash: the ads library keeps static state that outlives
     * Robolectric's reset between tests, and a second launch in the same run finds it stale.
     */
    @Test
    public void launcherSplashOpensHomeAfterFiveSecondsAndKeepsItsInterstitialLoading() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launch);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        InterstitialAd ad = splash.mInterstitialAd;
        assertFalse(ad.isLoaded());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AdListener app = ad.getAdListener();
        app.onAdLoaded();
        assertTrue(ShadowToast.showedToast("The Ad Will Play Soon"));
        assertTrue(ShadowToast.showedToast("Clicking On The Ad Shown Will Help Us Earn"));
        // With no network each load fails after a minute; each failure hands the app's listener
        // one event that must start a new load, which fails in turn.
        List<Boolean> loadingAgain = new ArrayList<>();
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                assertFalse(ad.isLoading());
                switch (loadingAgain.size()) {
                    case 0: app.onAdFailedToLoad(errorCode); break;
                    case 1: app.onAdLeftApplication(); break;
                    default: app.onAdClosed(); break;
                }
                loadingAgain.add(ad.isLoading());
            }
        });
        waitUntil(() -> loadingAgain.size() == 3, Duration.ofSeconds(10));
        assertEquals(List.of(true, true, true), loadingAgain);
        assertFalse(ad.isLoaded());
    }
}
