/*
 * Shows the detail view of a pushed notification: the title text, a backdrop image that Glide
 * loads from the "url" extra, and the message in a WebView. A message starting with "http" is
 * loaded as a page; any other message is wrapped in a small HTML document. The WebViewClient shows
 * the progress dialog held statically in AppUtils while a page loads, and sends link taps to the
 * WebView, to a browsable Intent or to AppUtils.openLink. Ads run only when online. When opened
 * with "noti_via", the activity makes its own banner; otherwise it reuses MainActivity's static
 * bottomBanner. Both paths load an interstitial, and the lifecycle methods pause, resume and
 * destroy the banners.
 */
package com.brarovio.raasi.phalalu;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.rasi.callbacks.AppUtils;
import app.rasi.callbacks.ImageBannerAdListener;
import app.rasi.callbacks.ImageInterstitialLoader;

public class NotificationImageActivity extends AppCompatActivity {


    public WebView webView;
    public ImageView backdropView;
    public AppCompatButton closeButton;
    /**
     * notiVia starts as "" but is overwritten by an extra that may be absent, so every use checks
     * for null.
     */
    public String title,message,url, notiVia = "";

    public LinearLayout adsLayout;
    public TextView adsText;

    /**
     * Not assigned within this class; each use checks it for null first.
     */
    public InterstitialAd interstitialAd;
    public AdView bannerAd = null;

    @Override
    public void onBackPressed() {
        // Opened from a notification with an interstitial ready: the ad is shown and the activity
        // stays. Without the ad it starts MainActivity before finishing, so the user lands in the
        // app. Otherwise any ready ad is shown and the activity still finishes.
        if (notiVia != null && notiVia.equals("noti_via")) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                return;
            } else {
                startActivity(new Intent(NotificationImageActivity.this,MainActivity.class));
            }
        } else if (interstitialAd != null) {
            interstitialAd.show(this);
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notificationimagelayout);


        backdropView = (ImageView) findViewById(R.id.backdrop);
        webView = (WebView) findViewById(R.id.web);
        NestedScrollView scrollView;
        scrollView = (NestedScrollView) findViewById(R.id.scrool);



        Bundle extras = getIntent().getExtras();
        if (extras != null) {
           title = extras.getString("title");
            message = extras.getString("message");
            url= extras.getString("url");
            notiVia = extras.getString("noti_via");

        }
        // Missing extras leave the fields null. The message is forced to "" so the startsWith test
        // below cannot throw.
        if (message == null) message = "";
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Consuming the long click suppresses the WebView's default long-press handling.
                return true;
            }
        });
        TextView textViewtitle = findViewById(R.id.sticky);
        textViewtitle.setText(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        StringBuilder sb = new StringBuilder("<!DOCTYPE html> <html><head> </head> <body ><br><br><br>");

        // The message is inserted as raw HTML after three line breaks.
        sb.append(this.message);
        sb.append("<br></body></html>");
        String htmlContent = sb.toString();
        String mime = "text/html";
        String encoding = "utf-8";
        if(message.startsWith("http")) {
            webView.loadUrl(message);
        }else {
            // An empty base URL is used for the wrapped message.
            webView.loadDataWithBaseURL("", htmlContent, mime, encoding, null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {

                    // AppUtils keeps a single static dialog, so any earlier one is dismissed
                    // before a new page start replaces it. Exceptions, for example once the window
                    // is gone, are ignored.
                    if (AppUtils.progressDialog != null) AppUtils.progressDialog.dismiss();
                    AppUtils.progressDialog = new ProgressDialog(NotificationImageActivity.this);
                    AppUtils.progressDialog.setMessage("లోడ్ అవుతోంది... కొద్దిసేపు వేచి ఉండండి...");
                    AppUtils.progressDialog.setCancelable(true);
                    AppUtils.progressDialog.show();
                } catch (Exception e) {
                }
                super.onPageStarted(view, url, favicon);

            }
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {


            }
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Throws if no dialog exists yet, which the empty catch absorbs.
                    AppUtils.progressDialog.dismiss();
                } catch (Exception e) {
                }
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch ends by returning true, so the WebView never follows a link itself.
                // Only this first case reloads the URL in the same view.
                if (url.contains("publisher.example")) {
                    view.loadUrl(url);
                } else if (url.contains("play.google.com")) {

                    // Store links are handed to a browsable app
                    try {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        i.setData(Uri.parse(url));
                        NotificationImageActivity.this.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        AppUtils.openLink(NotificationImageActivity.this, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                return true;
            }
        });

        // Concatenating with "" turns a null url into the text "null", which fails to load and
        // shows the error drawable. The image skips the memory cache but is kept on disk.
        Glide.with(this).load("" + this.url).placeholder(R.drawable.calendar_logo).error(R.drawable.calendar_logo).transition(new DrawableTransitionOptions().crossFade(300)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(backdropView);



        closeButton=(AppCompatButton) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        adsLayout = findViewById(R.id.ads_lay);
        adsText = findViewById(R.id.ads_text);
        // When offline, the ad area is hidden and no ads are requested.
        if(AppUtils.isOnline(this)) {
            if (notiVia != null && notiVia.equals("noti_via")) {

                bannerAd = new AdView(this);
                bannerAd.setAdSize(AdSize.BANNER);
                bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                bannerAd.setAdListener(new ImageBannerAdListener(this));
                AdRequest.Builder builder = new AdRequest.Builder();

                AdRequest adRequest = builder.build();
                bannerAd.loadAd(adRequest);
            } else {
                // Reuses MainActivity's shared banner: it is resumed and then placed into this
                // layout through showBannerAd.
                if (MainActivity.bottomBanner != null) {
                    MainActivity.bottomBanner.resume();
                    MainActivity.showBannerAd(adsLayout);
                }
            }

            // The interstitial is requested in both branches, and ImageInterstitialLoader receives
            // this activity.
            AdRequest.Builder builder = new AdRequest.Builder();

            AdRequest adRequest = builder.build();

            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new ImageInterstitialLoader(this));
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public void onDestroy() {
        if (bannerAd != null)
            bannerAd.destroy();
        // Clearing the static reference keeps later callers from dismissing a dialog tied to this
        // destroyed activity.
        if (AppUtils.progressDialog != null) AppUtils.progressDialog.dismiss();
        AppUtils.progressDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses both this activity's banner and the shared one; onResume resumes them in the same
        // way.
        if(bannerAd!=null)
            bannerAd.pause();
        if (MainActivity.bottomBanner != null)
            MainActivity.bottomBanner.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bannerAd!=null)
            bannerAd.resume();
        if (MainActivity.bottomBanner != null)
            MainActivity.bottomBanner.resume();
    }
}
