package app.rasi.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brarovio.raasi.phalalu.R;
import com.brarovio.raasi.phalalu.StarListActivity;

import d.c.b.a.a.a;
import d.c.b.c.a.e0.b_2;

public class StarListNativeAdListener implements b_2.c_2 {
    public final StarListActivity activity;

    public StarListNativeAdListener(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 nativeAd) {
        // Wraps the resolved white color resource so it can serve as the template's style
        // drawable.
        ColorDrawable colorDrawable = new ColorDrawable(
                this.activity.getResources().getColor(R.color.colorWhite)
        );
        a styles = new a();
        styles.a = colorDrawable;
        // Styles are applied before the ad is bound. No placeholder view is hidden on this screen.
        this.activity.adTemplate.setStyles(styles);
        this.activity.adTemplate.setNativeAd(nativeAd);
        this.activity.adTemplate.setVisibility(View.VISIBLE);
        // Tell the adapter's observers that the list data changed
        this.activity.adapter.a.b();
    }
}
