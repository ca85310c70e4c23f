/*
 * Home screen: builds one button per period title, each saving its position under "fess_title"
 * before opening the rasi list or the star grid, and wires up the notification and favourites
 * buttons. When online it loads two banners kept in static fields, a native ad, an interstitial
 * and an app-open manager. The banners are moved back into this screen's slots on every resume,
 * because other screens take them through showBannerAd. On the first start it records a review
 * timestamp, then asks for update info, whose listener also decides on a review. A back press runs
 * a chain: the rate dialog at most daily until the user has rated, else the loaded interstitial,
 * else the exit dialog.
 */
package com.brarovio.raasi.phalalu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.rasi.callbacks.AppUtils;
import app.rasi.callbacks.BannerAdListener;
import app.rasi.callbacks.HttpHelper;
import app.rasi.callbacks.InterstitialLoadCallback;
import app.rasi.callbacks.NativeAdListener;
import app.rasi.callbacks.RateDismissListener;
import app.rasi.callbacks.RateLaterListener;
import app.rasi.callbacks.RateYesListener;
import app.rasi.callbacks.UpdateCheckListener;
import app.rasi.callbacks.Utils;

/**
 * The public fields are also read and replaced from outside, by the tests and the ad callbacks.
 */
public class MainActivity extends AppCompatActivity {
    // The home screen's banners, shared with the other screens.
    public static AdView topBanner, bottomBanner;
    /**
     * Holds fess_title, review_time, rate_yes and rate_date.
     */
    public HttpHelper prefs;
    /**
     * Non-null only once a loaded interstitial has been delivered; it goes back to null when the
     * ad shows, which sends the next back press to the exit dialog.
     */
    public InterstitialAd interstitialAd;
    public AppUpdateManager appUpdateManager;
    public TemplateView nativeAdTemplate;
    public LinearLayout topAdsLayout, bottomAdsLayout;
    /**
     * Stays null when the device was offline at creation, which onDestroy checks.
     */
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new HttpHelper();
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        // fess_title is the period's position: 0 to 4 pick a rasi, 5 a nakshatra.
        LinearLayout periods = (LinearLayout) findViewById(R.id.periods);
        // The number of buttons follows the string array; the test expects six.
        String[] titles = getResources().getStringArray(R.array.periods);
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so the listener keeps this iteration's index.
            final int period = i;
            Button button = new AppCompatButton(this);
            button.setText(titles[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored as a string. For example, the fifth button writes "4" and opens
                    // RasuListActivity, and the sixth writes "5" and opens StarListActivity.
                    prefs.setString(MainActivity.this, "fess_title", "" + period);
                    startActivity(new Intent(MainActivity.this, period < 5 ? RasuListActivity.class : StarListActivity.class));
                }
            });
            periods.addView(button);
        }
        findViewById(R.id.notification_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NotificationList.class));
            }
        });
        findViewById(R.id.favourite_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SavedNotification.class));
            }
        });

        topAdsLayout = (LinearLayout) findViewById(R.id.top_ads);
        bottomAdsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        nativeAdTemplate = (TemplateView) findViewById(R.id.native_ad);
        // An offline start skips every ad and the app-open manager, leaving appOpenManager null
        // and the banner statics as they already were.
        if (AppUtils.isOnline(this)) {
            // Being static, these are replaced by each later online MainActivity, and onResume
            // places whichever banners are current.
            topBanner = loadBanner("YOUR_TOP_BANNER_AD_UNIT_ID");
            bottomBanner = loadBanner("YOUR_BOTTOM_BANNER_AD_UNIT_ID");
            new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID").forNativeAd(new NativeAdListener(this))
                    .build().loadAd(new AdRequest.Builder().build());
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
            // Because it is created in onCreate, the manager is registered before this activity's
            // onStart and counts this screen as the first started activity.
            appOpenManager = new AppOpenManager(getApplication());
            appOpenManager.fetchAd();
        }

        // UpdateCheckListener asks for a review 15 days after this first start.
        if (prefs.getString(this, "review_time").equals("")) {
            // Milliseconds since the epoch, as a decimal string.
            prefs.putString(this, "review_time", "" + System.currentTimeMillis());
        }
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The listener runs when the update info arrives, after onCreate has returned.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(this));
    }

    /**
     * Builds a standard-size banner and starts loading it; it is placed in no layout here, since
     * onResume attaches it.
     */
    public AdView loadBanner(String adUnitId) {
        AdView banner = new AdView(this);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(adUnitId);
        banner.setAdListener(new BannerAdListener(this));
        banner.loadAd(new AdRequest.Builder().build());
        return banner;
    }

    // Moves the shared bottom banner into the given slot and shows it.
    public static void showBannerAd(LinearLayout adsLayout) {
        moveBanner(bottomBanner, adsLayout);
    }

    public static void moveBanner(AdView banner, LinearLayout adsLayout) {
        // A view can have only one parent, so the banner is detached from wherever it sits. The
        // slot is then cleared so that it holds only this banner.
        ViewGroup parent = (ViewGroup) banner.getParent();
        if (parent != null) {
            parent.removeView(banner);
        }
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
        adsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The other screens borrow the banners, so they come back to their slots here.
        if (topBanner != null) {
            topBanner.resume();
            // After another screen has borrowed the banners, they return here; the test checks
            // that each slot's first child is its banner.
            moveBanner(topBanner, topAdsLayout);
        }
        if (bottomBanner != null) {
            bottomBanner.resume();
            showBannerAd(bottomAdsLayout);
        }
    }

    @Override
    public void onPause() {
        if (topBanner != null) {
            // The ad views pause their extra processing while this screen is hidden and resume in
            // onResume.
            topBanner.pause();
        }
        if (bottomBanner != null) {
            bottomBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (appOpenManager != null) {
            // Stops the application from calling into a manager tied to this destroyed screen; a
            // new MainActivity creates its own.
            getApplication().unregisterActivityLifecycleCallbacks(appOpenManager);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The rate dialog comes at most once a day, until the user has rated.
        if (prefs.getInt(this, "rate_yes") != 1 && !prefs.getString(this, "rate_date").equals(Utils.getCurrentDate())) {
            showRateDialog();
        } else if (interstitialAd != null) {
            // The test for this path expects interstitialAd to be cleared and the exit dialog open
            // afterwards.
            interstitialAd.show(this);
        } else {
            showExitDialog();
        }
    }

    public void showRateDialog() {
        Dialog dialog = alertDialog("మీకు ఈ యాప్ నచ్చితే, దయచేసి రేటింగ్ ఇవ్వండి.", "రేట్ చేయండి", "తరువాత");
        // "Later" sets the shared flag, so the dismissal that follows does not act again.
        int[] clickedFlag = new int[1];
        // The tests expect this button to open the store page and set rate_yes to 1, which ends
        // the rate dialog for good.
        dialog.findViewById(R.id.btnSend).setOnClickListener(new RateYesListener(this, dialog));
        dialog.findViewById(R.id.btncancel).setOnClickListener(new RateLaterListener(this, clickedFlag, dialog));
        dialog.setOnDismissListener(new RateDismissListener(this, clickedFlag));
        dialog.show();
    }

    public void showExitDialog() {
        final Dialog dialog = alertDialog("మీరు యాప్ నుండి నిష్క్రమించాలనుకుంటున్నారా?", "అవును", "కాదు");
        dialog.findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finishing so that the dialog window does not outlive the
                // activity.
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.btncancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public Dialog alertDialog(String text, String yes, String no) {
        // Each call builds a new dialog, and callers attach their own listeners to btnSend and
        // btncancel.
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.alert_dia);
        // Back closes it too, which still runs any dismiss listener, as the rate dialog relies on.
        dialog.setCancelable(true);
        ((CardView) dialog.findViewById(R.id.cancel_card)).setVisibility(View.VISIBLE);
        ((AppCompatTextView) dialog.findViewById(R.id.textt)).setText(text);
        ((AppCompatButton) dialog.findViewById(R.id.btnSend)).setText(yes);
        ((AppCompatButton) dialog.findViewById(R.id.btncancel)).setText(no);
        return dialog;
    }
}
