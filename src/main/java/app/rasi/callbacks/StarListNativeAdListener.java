/*
 * Shows a loaded native ad in the star list screen's template view on a white background, then
 * refreshes the list adapter.
 */
package app.rasi.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brarovio.raasi.phalalu.R;
import com.brarovio.raasi.phalalu.StarListActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAd;

public class StarListNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final StarListActivity activity;

    public StarListNativeAdListener(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // getColor resolves the colour resource into an int that the ColorDrawable paints as the
        // template's main background.
        ColorDrawable colorDrawable = new ColorDrawable(
                this.activity.getResources().getColor(R.color.colorWhite)
        );
        NativeTemplateStyle styles = new NativeTemplateStyle();
        styles.mainBackgroundColor = colorDrawable;
        this.activity.adTemplate.setStyles(styles);
        this.activity.adTemplate.setNativeAd(nativeAd);
        // Unlike the rasi list listener, no placeholder view is hidden here; the template is only
        // made visible.
        this.activity.adTemplate.setVisibility(View.VISIBLE);
        // Tell the adapter's observers that the list data changed
        this.activity.adapter.notifyDataSetChanged();
    }
}
