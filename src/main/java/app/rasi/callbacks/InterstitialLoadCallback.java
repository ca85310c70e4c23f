/*
 * Stores each newly loaded interstitial on the activity's interstitialAd field and attaches an
 * InterstitialContentCallback built with this callback. On a load failure it logs the error
 * message and sets the field to null, so RateLaterListener shows the exit dialog instead of an ad.
 */
package app.rasi.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import com.brarovio.raasi.phalalu.MainActivity;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd o) {
        activity.interstitialAd = o;
        Log.i("TAG", "onAdLoaded");

        activity.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        activity.interstitialAd = null;
    }
}
