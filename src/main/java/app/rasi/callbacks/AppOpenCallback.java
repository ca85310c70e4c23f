package app.rasi.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.brarovio.raasi.phalalu.AppOpenManager;

/**
 * isShowingAd is static, so all AppOpenManager instances share it. Showing sets it and dismissal clears it
 * before fetching the next ad.
 */
public class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    @Override
    public void onAdShowedFullScreenContent() {
        // Set the flag to true if the ad is shown
        AppOpenManager.isShowingAd = true;
    }

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the shown ad, clear the flag and fetch the next one
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Method Intentionally Left Blank
    }


}
