/*
 * Fills the notification image screen's ad slot with the loaded banner, or with the fallback text
 * when the banner fails to load.
 */
package app.rasi.callbacks;

import com.brarovio.raasi.phalalu.NotificationImageActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ImageBannerAdListener extends AdListener {
    public final NotificationImageActivity activity;

    public ImageBannerAdListener(NotificationImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first leaves one child and detaches a banner already in the slot, because
        // adding a view that still has a parent would throw.
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.bannerAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.adsText);
    }
}
