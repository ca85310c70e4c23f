/*
 * Places a loaded native ad in the rasi list screen's template view on a white background, then
 * shows the template in place of the ad placeholder text.
 */
package app.rasi.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brarovio.raasi.phalalu.R;
import com.brarovio.raasi.phalalu.RasuListActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAd;

public class RasuListNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final RasuListActivity activity;

    public RasuListNativeAdListener(RasuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // getColor resolves the colour resource into an int that the ColorDrawable paints as a
        // solid fill.
        ColorDrawable colorDrawable = new ColorDrawable(
                this.activity.getResources().getColor(R.color.colorWhite)
        );
        NativeTemplateStyle styles = new NativeTemplateStyle();
        styles.mainBackgroundColor = colorDrawable;
        this.activity.templateView.setStyles(styles);
        this.activity.templateView.setNativeAd(nativeAd);
        // The template becomes visible and the text view is set to GONE, not INVISIBLE, so it
        // takes no space and the ad takes its place.
        this.activity.templateView.setVisibility(View.VISIBLE);
        this.activity.adTextView.setVisibility(View.GONE);
    }
}
