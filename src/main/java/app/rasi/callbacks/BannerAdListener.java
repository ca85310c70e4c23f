package app.rasi.callbacks;

import com.google.android.gms.ads.AdListener;

import com.brarovio.raasi.phalalu.MainActivity;

public class BannerAdListener extends AdListener {


    /**
     * The activity is not kept; this listener only logs in onAdLoaded().
     */
    public BannerAdListener(MainActivity activity) {
    }

    @Override
    public void onAdLoaded() {
        System.out.println("ads load rasi");
    }
}
