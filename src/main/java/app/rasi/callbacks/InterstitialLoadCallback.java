package app.rasi.callbacks;

import android.util.Log;

import com.brarovio.raasi.phalalu.MainActivity;

public class InterstitialLoadCallback extends d.c.b.c.a.c0.b_2 {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void b(Object o) {
        // The loaded ad is stored on the activity, where RateLaterListener checks it.
        activity.interstitialAd = (d.c.b.c.a.c0.a) o;
        Log.i("TAG", "onAdLoaded");

        activity.interstitialAd.c(new InterstitialContentCallback(this));
    }
    @Override
    public void a(d.c.b.c.a.m loadAdError) {
        Log.i("TAG", loadAdError.b);
        // Clearing it makes RateLaterListener open the exit dialog instead of an interstitial.
        activity.interstitialAd = null;
    }
}
