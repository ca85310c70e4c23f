package app.rasi.callbacks;

import com.brarovio.raasi.phalalu.NotificationTextActivity;

import d.c.b.c.a.c_2;
import d.c.b.c.a.m;

public class TextBannerAdListener extends c_2 {
    public final NotificationTextActivity activity;

    public TextBannerAdListener(NotificationTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        // Clearing first leaves exactly one child and detaches adView if it was already here, so
        // addView cannot fail on an existing parent.
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.adView);
    }

    @Override
    public void b(m loadAdError) {
        // The fallback text replaces whatever the slot held, including the banner.
        this.activity.adsLayout.removeAllViews();
        this.activity.adsLayout.addView(this.activity.adsText);
    }
}
