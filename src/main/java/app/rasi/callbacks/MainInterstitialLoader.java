package app.rasi.callbacks;

import android.util.Log;

import com.brarovio.raasi.phalalu.RasiphalaluMain;

import d.c.b.c.a.c0.a;
import d.c.b.c.a.c0.b_2;
import d.c.b.c.a.m;

public class MainInterstitialLoader extends b_2 {
    public final RasiphalaluMain activity;

    public MainInterstitialLoader(RasiphalaluMain activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        // The cast throws ClassCastException if the delivered object is not of type a.
        this.activity.interstitialAd = (a) ad;
        Log.i("TAG", "onAdLoaded");
        // The callback is attached right after the ad is stored.
        this.activity.interstitialAd.c(new MainInterstitialCallback(this));
    }

    @Override
    public void a(m loadAdError) {
        Log.i("TAG", loadAdError.b);
        // A failed load leaves the field null instead of keeping an earlier ad.
        this.activity.interstitialAd = null;
    }
}
