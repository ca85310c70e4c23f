/*
 * Counts started activities through the application's lifecycle callbacks and treats a rise from
 * zero to one as the app coming back to the foreground. On that rise it shows the cached app-open
 * ad, or starts loading one when none is cached or an ad is already showing. fetchAd keeps at most
 * one ad. The show path hands the ad an AppOpenCallback that is given this manager. Registration
 * happens in the constructor, so creating the object is enough to start listening, and
 * MainActivity unregisters it in onDestroy.
 */
package com.brarovio.raasi.phalalu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.rasi.callbacks.AppOpenCallback;

/**
 * Keeps an app-open ad loaded and shows it when the app comes to the foreground, that is when the
 * first of its activities starts.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until a load succeeds; fetchAd requests nothing while this holds an ad.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Static, so every manager instance sees the same flag, which is checked before showing.
     */
    public static boolean isShowingAd = false;
    public final Application application;
    /**
     * Moving between screens starts the new activity before the old one stops, so the count stays
     * above zero and no ad shows for in-app navigation.
     */
    public int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        // The load is asynchronous. A failure is only logged, so appOpenAd stays null and the next
        // return to the foreground tries again through showAdIfAvailable.
        AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
            }
        });
    }

    public void showAdIfAvailable(Activity activity) {
        if (!isShowingAd && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
            appOpenAd.show(activity);
        } else {
            // Nothing is shown in this case; fetchAd returns at once if an ad is already cached.
            fetchAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Only the step from 0 to 1, after every screen had stopped, counts as a return; opening a
        // second screen, going from 1 to 2, is ignored.
        if (startedActivities == 1) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
