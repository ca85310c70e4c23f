/*
 * Handles the full-screen events of the notification image screen's interstitial, reaching that
 * activity through the loader that attached this callback. When the ad closes, the activity
 * finishes, and it first opens MainActivity if notiVia equals "noti_via".
 */
package app.rasi.callbacks;

import android.content.Intent;
import android.util.Log;

import com.brarovio.raasi.phalalu.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class ImageInterstitialCallback extends FullScreenContentCallback {
    public final ImageInterstitialLoader loader;

    public ImageInterstitialCallback(ImageInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // The null check runs before equals, so a missing value skips the launch and the activity
        // still finishes.
        if (this.loader.activity.notiVia != null &&
                this.loader.activity.notiVia.equals("noti_via")) {
            this.loader.activity.startActivity(new Intent(
                    this.loader.activity, MainActivity.class
            ));
        }
        this.loader.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only logs, so the activity stays open and keeps its ad reference.
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared once the ad is on screen, so later checks of interstitialAd see no ad.
        this.loader.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
