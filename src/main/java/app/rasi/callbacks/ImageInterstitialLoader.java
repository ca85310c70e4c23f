/*
 * Receives the interstitial load result for the notification image screen. A loaded ad is stored
 * on the activity with a callback attached, and a failed load clears the field.
 */
package app.rasi.callbacks;

import android.util.Log;

import com.brarovio.raasi.phalalu.NotificationImageActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public class ImageInterstitialLoader extends InterstitialAdLoadCallback {
    public final NotificationImageActivity activity;

    public ImageInterstitialLoader(NotificationImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.activity.interstitialAd = ad;
        Log.i("TAG", "onAdLoaded");
        // The callback gets this loader so that, when the ad is shown or dismissed, it can reach
        // the same activity.
        this.activity.interstitialAd.setFullScreenContentCallback(new ImageInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        // After a failure the field is null, so code that checks it does not try to show a stale
        // ad.
        this.activity.interstitialAd = null;
    }
}
