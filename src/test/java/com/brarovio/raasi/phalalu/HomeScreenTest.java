/*
 * Robolectric tests of the home screen that drive the real MainActivity through its lifecycle.
 * They read results from shared preferences, the dialog shadows, started intents and log output.
 * They cover the period buttons and banner slots, the app-open ad on returning to the foreground,
 * the back-press chain of rate, interstitial and exit dialogs, and the update and review
 * decisions, using the Play Core fakes. Several tests rely on the ads having loaded during setup,
 * as the fields they assert on show.
 */
package com.brarovio.raasi.phalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.rasi.callbacks.ReviewFlowListener;
import app.rasi.callbacks.UpdateCheckListener;
import app.rasi.callbacks.Utils;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private MainActivity start() {
        // setup() runs create, start, post-create, resume and visible, so onResume has already
        // moved the banners into their slots.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs queued main-thread work, such as dismiss callbacks and task listeners, which
        // otherwise stays pending in paused looper mode.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String buttonText(Dialog dialog) {
        return ((Button) dialog.findViewById(R.id.btnSend)).getText().toString();
    }

    private static String nextScreen(MainActivity activity) {
        // Each call takes the next started intent off the queue, so the checks below read them in
        // click order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsStorePeriodAndOpenTheirScreens() {
        MainActivity activity = start();
        LinearLayout periods = activity.findViewById(R.id.periods);
        // Indices 0 to 4 are rasi periods and index 5 is the nakshatra screen.
        assertEquals(6, periods.getChildCount());
        assertSame(MainActivity.topBanner, activity.topAdsLayout.getChildAt(0));
        assertSame(MainActivity.bottomBanner, activity.bottomAdsLayout.getChildAt(0));
        assertEquals(View.VISIBLE, activity.nativeAdTemplate.getVisibility());

        // Index 4 is the last index below 5, the boundary between the two screens.
        periods.getChildAt(4).performClick();
        assertEquals("4", activity.prefs.getValue(activity, "fess_title"));
        assertEquals(RasuListActivity.class.getName(), nextScreen(activity));

        periods.getChildAt(5).performClick();
        assertEquals("5", activity.prefs.getValue(activity, "fess_title"));
        assertEquals(StarListActivity.class.getName(), nextScreen(activity));

        activity.findViewById(R.id.notification_btn).performClick();
        assertEquals(NotificationList.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.favourite_btn).performClick();
        assertEquals(SavedNotification.class.getName(), nextScreen(activity));
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppOpenAd loaded = home.get().appOpenManager.appOpenAd;
        // Pause and stop bring the started count back to zero, so the next start counts as a
        // return to the foreground.
        home.pause().stop();
        home.start();
        // Shown and dismissed, so the next one is fetched.
        assertNotSame(loaded, home.get().appOpenManager.appOpenAd);
        // A false flag means the show had finished before this check.
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void backShowsRateDialogOnceADayThenExitDialog() {
        MainActivity activity = start();
        // Cleared so the chain ends at the exit dialog rather than at an ad.
        activity.interstitialAd = null;

        activity.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("రేట్ చేయండి", buttonText(rate));
        rate.findViewById(R.id.btncancel).performClick();
        // Lets the dismiss callbacks run before the checks.
        idle();

        assertEquals(Utils.getCurrentDate(), activity.prefs.getString(activity, "rate_date"));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("అవును", buttonText(exit));
        // "Later" already acted, so the dismissal opens no second exit dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        exit.findViewById(R.id.btncancel).performClick();
        // It is the same day, so the rate dialog is skipped and, with no interstitial, the exit
        // dialog opens.
        activity.onBackPressed();
        assertEquals("అవును", buttonText(ShadowDialog.getLatestDialog()));

        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
        // The yes button of the exit dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateYesOpensTheStoreAndIsNotAskedAgain() {
        MainActivity activity = start();
        // Preferences start empty in each test, so the first back press shows the rate dialog.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.brarovio.raasi.phalalu", market.getDataString());
        assertEquals(1, activity.prefs.getInt(activity, "rate_yes"));
    }

    @Test
    public void backAfterRatingShowsTheLoadedInterstitialThenExitDialog() {
        MainActivity activity = start();
        // Marks the app as rated, so the back press goes past the rate dialog to the interstitial.
        activity.prefs.putInt(activity, "rate_yes", 1);
        assertTrue(activity.interstitialAd != null);

        activity.onBackPressed();

        // Null here shows that the ad's shown handler ran.
        assertNull(activity.interstitialAd);
        assertEquals("అవును", buttonText(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void updateCheckStartsUpdateOrAsksForReviewAfter15Days() {
        MainActivity activity = start();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        // Version code 2 is offered, so the listener starts the immediate update flow.
        updates.setUpdateAvailable(2);
        activity.appUpdateManager = updates;
        updates.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(activity));
        idle();
        assertTrue(updates.isImmediateFlowVisible());

        FakeAppUpdateManager noUpdate = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = noUpdate;
        // 14 days of 86400000 ms each: one day short of the threshold, so no review is requested.
        activity.prefs.putString(activity, "review_time", "" + (System.currentTimeMillis() - 14L * 86400000L));
        noUpdate.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(activity));
        idle();
        // A second idle lets any task started by the first listener deliver as well.
        idle();
        assertFalse(reviewAnswered());

        // 15 days back reaches the threshold, so the review is requested.
        activity.prefs.putString(activity, "review_time", "" + (System.currentTimeMillis() - 15L * 86400000L));
        noUpdate.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(activity));
        idle();
        idle();
        // No Play Store here: the real review request is made and fails.
        assertTrue(reviewAnswered());
        // No update was offered, so no immediate flow opened.
        assertFalse(noUpdate.isImmediateFlowVisible());
    }

    private static boolean reviewAnswered() {
        // Any log entry under "MainActivity" whose message starts with "Review" counts as an
        // answer, whether success or failure.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.startsWith("Review")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void finishedReviewFlowClearsReviewTime() {
        MainActivity activity = start();
        // An arbitrary stored value; the check is that a completed flow removes it.
        activity.prefs.putString(activity, "review_time", "1");
        FakeReviewManager reviews = new FakeReviewManager(activity);

        reviews.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(activity, reviews));
        idle();

        assertEquals("", activity.prefs.getString(activity, "review_time"));
    }
}
