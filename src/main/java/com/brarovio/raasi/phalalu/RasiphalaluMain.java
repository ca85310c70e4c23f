/*
 * Shows the horoscope text for one sign and period chosen elsewhere, read through
 * HttpHelper.getValue under "rasii2", "fess_title" and "rasii". onCreate maps "fess_title" to a
 * Telugu period label and then to an English path segment. It loads either a remote page built
 * from that segment and "rasii" or, for "4" and "5", a bundled asset. Link clicks are routed by
 * host, and the first finished load hides the spinner. MainActivity's shared topBanner is moved
 * into this screen on every resume and paused on every pause, and an interstitial is requested
 * when online.
 */
package com.brarovio.raasi.phalalu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.rasi.callbacks.AppUtils;
import app.rasi.callbacks.HttpHelper;
import app.rasi.callbacks.MainInterstitialLoader;

public class RasiphalaluMain extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView titleView;
    public HttpHelper prefs;
    /**
     * A Telugu label chosen from "fess_title", matched again below to pick the URL segment.
     */
    public String periodTitle;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Never assigned here; back navigation shows an ad only if other code has stored one.
     */
    public InterstitialAd interstitialAd;
    public FloatingActionButton shareButton;
    public LinearLayout adsLayout;

    @Override
    public void onBackPressed() {

        // Any ready ad is shown, and the screen then finishes in every case.
        if (interstitialAd != null) {
            interstitialAd.show(RasiphalaluMain.this);
        }
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rasi_view);
        prefs = new HttpHelper();
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        titleView =(TextView)  findViewById(R.id.title_bar);
        setSupportActionBar(toolbar);

        // Concatenating with "" turns the stored value into text, which shows "null" if getValue
        // returns null.
        titleView.setText(""+prefs.getValue(RasiphalaluMain.this,"rasii2"));

        // "0" to "3" select a forecast period and "4" or "5" select the sign or star nature pages;
        // getValue is called again for each comparison.
        if (prefs.getValue(RasiphalaluMain.this, "fess_title").equals("0")) {
            periodTitle = "ఈరోజు";
        } else if (prefs.getValue(RasiphalaluMain.this, "fess_title").equals("1")) {
            periodTitle = "వార ఫలాలు";
        } else if (prefs.getValue(RasiphalaluMain.this, "fess_title").equals("2")) {
            periodTitle = "ఆంగ్ల నెల";
        } else if (prefs.getValue(RasiphalaluMain.this, "fess_title").equals("3")) {
            periodTitle = "ఆంగ్ల సంవత్సరం";
        }else if (prefs.getValue(RasiphalaluMain.this, "fess_title").equals("4")) {
            periodTitle = "రాశులు స్వభావాలు";
        }else if (prefs.getValue(RasiphalaluMain.this, "fess_title").equals("5")) {
            periodTitle = "నక్షత్రములు స్వభావాలు";
        }

        adsLayout = findViewById(R.id.ads_lay);
        TextView adsText = findViewById(R.id.ads_text);

        if (AppUtils.isOnline(RasiphalaluMain.this)) {

            AdRequest.Builder builder = new AdRequest.Builder();
            InterstitialAd.load(RasiphalaluMain.this, "YOUR_RASI_INTERSTITIAL_AD_UNIT_ID", builder.build(), new MainInterstitialLoader(RasiphalaluMain.this));

        }
        progressBar= (ProgressBar) findViewById(R.id.progressBar2);

        webView = (WebView) findViewById(R.id.webView1);

        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);

        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });

        // Example: "fess_title" "1" gives the label "వార ఫలాలు", the period "weekly" and a URL
        // ending "/weekly/" + rasii + ".html". The labels for "4" and "5" match none of these and
        // leave period "", but those cases load the asset below instead.
        String period = "";

        if (periodTitle.equals("ఈరోజు")) {
            period = "today";
        } else if (periodTitle.equals("రేపు")) {
            period = "tomorrow";
        } else if (periodTitle.equals("ఆంగ్ల నెల")) {
            period = "monthly";
        } else if (periodTitle.equals("ఆంగ్ల సంవత్సరం")) {
            period = "yearly";
        } else if (periodTitle.equals("వార ఫలాలు")) {
            period = "weekly";
        }
        String url="";
        if(!prefs.getValue(RasiphalaluMain.this, "fess_title").equals("4") && !prefs.getValue(RasiphalaluMain.this, "fess_title").equals("5")) {

            url = "https://www.horoscopes.example/telugucalendar/rasiphalalalu/" + period + "/" + prefs.getValue(RasiphalaluMain.this, "rasii") + ".html";
        } else {
            url = "file:///android_asset/" + prefs.getValue(RasiphalaluMain.this, "rasii") + ".html";
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            // Hides the spinner on the first finished load. Nothing shows it again, so later
            // navigations run without it; errors are ignored.
            public void onPageFinished(WebView view, String url) {
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {

                }
                super.onPageFinished(view, url);
            }

            // Always returns true: "horoscopes.example" links are reloaded in this WebView, and
            // all others go to AppUtils.openLink, with failures only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.contains("horoscopes.example")) {
                    view.loadUrl(url);
                }else {
                    try {
                        AppUtils.openLink(RasiphalaluMain.this,url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        });

        shareButton = (FloatingActionButton) findViewById(R.id.fab_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_TEXT, "రాశి ఫలాలు ద్వారా భాగస్వామ్యం చేయబడింది. ప్రాసెసర్ను డౌన్లోడ్ చేయండి http://link.example/app\n\n");
                sendIntent.setType("text/*");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A view can have only one parent, so the shared banner is detached from its current
        // container before it is added here, or addView would throw. A missing banner or any
        // exception hides the ad area.
        if (MainActivity.topBanner != null) {

            MainActivity.topBanner.resume();

                try {

                if(MainActivity.topBanner != null) {
                    ViewGroup parentViewGroup = (ViewGroup) MainActivity.topBanner.getParent();

                    if (parentViewGroup != null) {
                        // Clears every child of the old parent, not only the banner.
                        parentViewGroup.removeAllViews();
                    }

                    adsLayout.removeAllViews();

                    MainActivity.topBanner.measure(0,0);

                    adsLayout.addView(MainActivity.topBanner);
                    adsLayout.setVisibility(View.VISIBLE);
                } else {
                    adsLayout.setVisibility(View.GONE);
                }


                } catch (Exception e) {
                    adsLayout.setVisibility(View.GONE);
                }

        } else {
            adsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the shared banner while this screen is hidden; onResume resumes it and moves it
        // back here.
        if (MainActivity.topBanner != null) {
            MainActivity.topBanner.pause();
        }

        super.onPause();
    }

}
