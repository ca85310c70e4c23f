package app.rasi.callbacks;

import com.brarovio.raasi.phalalu.NotificationImageActivity;

import d.c.b.c.a.c_2;
import d.c.b.c.a.m;

public class ImageBannerAdListener extends c_2 {
    public final NotificationImageActivity activity;

    public ImageBannerAdListener(NotificationImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        // Clearing first leaves exactly one child and detaches the banner if it was already here,
        // so addView cannot fail on an existing parent.
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.bannerAd);
    }

    @Override
    public void b(m loadAdError) {
        // The fallback text replaces whatever the slot held, including a banner.
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.adsText);
    }
}
