/*
 * Full-screen splash that waits five seconds, then opens HomeActivity and finishes itself so that
 * Back does not return to it. In the meantime it initialises Mobile Ads and requests an
 * interstitial. Either the load check in onCreate or onAdLoaded shows the ad, whichever finds it
 * loaded first. The ad listener requests a new ad after a failed load, after the user leaves the
 * app through the ad, and after the ad closes. setSplash posts the delayed jump on the shared
 * handler, and onDestroy cancels it.
 */
package com.tj.wallpeyi.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.tj.wallpeyi.R;

public class SplashActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    Context mContext;
    /**
     * Created with the activity on the main thread, so the posted Runnable runs on the UI thread.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature can no longer be requested once
        // content has been set.
        setFulScrn();
        setADs();
        setContentView(R.layout.activity_splash);
        setSplash();
        // Loading is asynchronous, so this shows the ad only if it has already loaded; otherwise
        // only a log line is written, and onAdLoaded shows it once it loads.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
    private void setSplash() {
        // After the 5000 ms delay, startActivity followed by finish replaces the splash with
        // HomeActivity in the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(SplashActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();
            }
        },5000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left by Back within the five seconds: HomeActivity is not opened.
        handler.removeCallbacksAndMessages(null);
    }
    private void setFulScrn() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    private void setADs() {
        // The completion callback is empty; the ad request below does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Both toasts appear each time an ad finishes loading, including loads triggered
                // by the reload requests below.
                Toast.makeText(SplashActivity.this, "The Ad Will Play Soon", Toast.LENGTH_SHORT).show();
                Toast.makeText(SplashActivity.this, "Clicking On The Ad Shown Will Help Us Earn", Toast.LENGTH_LONG).show();
                // Only while the splash is up: the reloads below must not bring the ad back later.
                if (!isFinishing()) {
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries at once with a new request after any load error; errorCode is not
                // inspected.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdLeftApplication() {
                // Requests a fresh ad after the user follows the ad out of the app.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdClosed() {
                // Requests a fresh ad after this one is dismissed, so onAdLoaded can fire again;
                // the isFinishing check there decides whether it is shown.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
    }
}
