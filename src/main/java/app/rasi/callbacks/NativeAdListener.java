/*
 * Receives a loaded native ad and shows it in the activity's nativeAdTemplate. It builds a
 * template style whose main background is the colorWhite resource, applies that style, hands the
 * ad to the template and then makes the template visible, so the template shows only after an ad
 * has arrived.
 */
package app.rasi.callbacks;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAd;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brarovio.raasi.phalalu.MainActivity;
import com.brarovio.raasi.phalalu.R;

public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        ColorDrawable background = new ColorDrawable(activity.getResources().getColor(R.color.colorWhite));
        NativeTemplateStyle styles = new NativeTemplateStyle();
        styles.mainBackgroundColor = background;

        activity.nativeAdTemplate.setStyles(styles);
        activity.nativeAdTemplate.setNativeAd(nativeAd);
        activity.nativeAdTemplate.setVisibility(View.VISIBLE);

    }
}
