/*
 * Fills the notification text screen's ad slot with the loaded banner, or with the fallback text
 * if loading fails.
 */
package app.rasi.callbacks;

import com.brarovio.raasi.phalalu.NotificationTextActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class TextBannerAdListener extends AdListener {
    public final NotificationTextActivity activity;

    public TextBannerAdListener(NotificationTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first leaves exactly one child for each outcome, so a later callback replaces
        // the views instead of stacking them.
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.adsText);
    }
}
