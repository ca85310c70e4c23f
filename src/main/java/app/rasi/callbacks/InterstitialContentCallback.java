/*
 * Full-screen callbacks for the interstitial shown on a back press, reached through the activity
 * of the loader that created it. When the ad shows, the screen's interstitialAd is cleared so the
 * next back press cannot show it again. Dismissal then leads on to the exit dialog.
 */
package app.rasi.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialContentCallback extends FullScreenContentCallback {
    /**
     * Kept only to reach its activity.
     */
    public final InterstitialLoadCallback loader;

    public InterstitialContentCallback(InterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // After the home screen's ad the exit dialog opens, as it does without one.
        this.loader.activity.showExitDialog();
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
