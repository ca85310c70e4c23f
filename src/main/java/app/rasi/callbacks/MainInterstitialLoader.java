/*
 * Receives the interstitial load result for RasiphalaluMain. A loaded ad is kept on the activity,
 * and the field is cleared when loading fails.
 */
package app.rasi.callbacks;

import android.util.Log;

import com.brarovio.raasi.phalalu.RasiphalaluMain;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public class MainInterstitialLoader extends InterstitialAdLoadCallback {
    public final RasiphalaluMain activity;

    public MainInterstitialLoader(RasiphalaluMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.activity.interstitialAd = ad;
        Log.i("TAG", "onAdLoaded");
        // Attached at load time, so MainInterstitialCallback, built with this loader, receives the
        // full-screen events for the same activity.
        this.activity.interstitialAd.setFullScreenContentCallback(new MainInterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        this.activity.interstitialAd = null;
    }
}
