package app.rasi.callbacks;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brarovio.raasi.phalalu.MainActivity;
import com.brarovio.raasi.phalalu.R;

public class NativeAdListener implements d.c.b.c.a.e0.b_2.c_2 {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.c.b.c.a.e0.b_2 nativeAd) {

        // Styles are set before the ad, and the template becomes visible only once both are in
        // place.
        ColorDrawable background = new ColorDrawable(activity.getResources().getColor(R.color.colorWhite));
        d.c.b.a.a.a styles = new d.c.b.a.a.a();
        styles.a = background;

        activity.nativeAdTemplate.setStyles(styles);
        activity.nativeAdTemplate.setNativeAd(nativeAd);
        activity.nativeAdTemplate.setVisibility(View.VISIBLE);

    }
}
