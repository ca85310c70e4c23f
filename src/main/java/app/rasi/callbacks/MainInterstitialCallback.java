/*
 * Full-screen callbacks for an interstitial whose dismissal closes the screen it was shown over,
 * reached through the loader's activity. Clearing that activity's interstitialAd when the ad shows
 * keeps the same ad from being shown twice.
 */
package app.rasi.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class MainInterstitialCallback extends FullScreenContentCallback {
    public final MainInterstitialLoader loader;

    public MainInterstitialCallback(MainInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // The ad is the last thing seen before the screen closes.
        this.loader.activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Drops the activity's reference to this ad.
        this.loader.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
