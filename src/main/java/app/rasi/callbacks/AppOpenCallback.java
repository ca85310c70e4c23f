package app.rasi.callbacks;

import com.brarovio.raasi.phalalu.AppOpenManager;

/**
 * isShowingAd is static, so all AppOpenManager instances share it. c() sets it and a() clears it
 * before fetching the next ad.
 */
public class AppOpenCallback extends d.c.b.c.a.l {
    public final AppOpenManager appOpenManager;

    @Override
    public void c() {
        // Set the flag to true if the ad is shown
        AppOpenManager.isShowingAd = true;
    }

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a() {
        // Drop the shown ad, clear the flag and fetch the next one
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.fetchAd();
    }

    @Override
    public void b(d.c.b.c.a.a adError) {
        // Method Intentionally Left Blank
    }


}
