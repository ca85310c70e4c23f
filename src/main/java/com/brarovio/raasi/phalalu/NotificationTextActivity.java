/*
 * Displays one notification's title and body, lets the user copy, share or bookmark it, and
 * surrounds the screen with ads. onCreate reads title, message and source from the launching
 * intent and opens the local "myDB" database. It then renders the message in a JavaScript-enabled
 * WebView, either as a remote page or as inline HTML. The close button opens a popup menu whose
 * favourite label comes from a lookup in notify_saved; its clicks return to onMenuItemClick, keyed
 * by the same heading and message. A static progress dialog in AppUtils and MainActivity's shared
 * bottom banner are used here, so the lifecycle methods must pause, resume and release them in
 * step.
 */
package com.brarovio.raasi.phalalu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.rasi.callbacks.AppUtils;
import app.rasi.callbacks.TextBannerAdListener;
import app.rasi.callbacks.TextInterstitialLoader;

public class NotificationTextActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    public WebView webView;
    public String heading = "";
    /**
     * Body text from the intent. A value starting with "http" is treated as a URL and anything
     * else as an HTML fragment; it is also half of the key used to find a bookmark.
     */
    public String message;
    public String title;
    /**
     * This table is created in onCreate but is never read or written in this class.
     */
    public String tableName = "noti_cal";
    /**
     * Holds the intent extra "noti_via", and only the exact value "noti_via" changes back
     * navigation and which banner is shown. The default "" covers the case with no extras, but
     * getString can still store null, hence the null checks.
     */
    public String source = "";
    public SQLiteDatabase mydatabase;
    public AppCompatButton closeButton;
    /**
     * Never assigned in this class; until other code sets it, back navigation skips the
     * interstitial.
     */
    public InterstitialAd interstitialAd;
    /**
     * This screen's own banner, created only for "noti_via" launches while online; it stays null
     * otherwise, which the lifecycle methods check.
     */
    public AdView adView = null;
    public FloatingActionButton shareButton;
    public LinearLayout adsLayout;
    public TextView adsText;

    @Override
    public void onBackPressed() {
        // From "noti_via" with an ad ready, the ad is shown and the method returns without
        // finishing this screen. With no ad, MainActivity is started before this screen finishes.
        // Other sources show any ready ad and then finish.
        if (source != null && source.equals("noti_via")) {
            if (interstitialAd != null) {
                interstitialAd.show(NotificationTextActivity.this);
                return;
            } else {
                Intent i = new Intent(NotificationTextActivity.this, MainActivity.class);
                startActivity(i);
            }
        } else {

            if (interstitialAd != null) {
                interstitialAd.show(NotificationTextActivity.this);
            }
        }

        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationtextlayout);

        // The handle lives for the whole activity and is closed in onDestroy. Both tables are
        // created if absent, so the first lookup in showPopup never hits a missing table.
        mydatabase = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        getPackageManager();

        String createTable1 = "CREATE TABLE IF NOT EXISTS " + tableName +
                " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);";

        mydatabase.execSQL(createTable1);

        String createSavedTable = "CREATE TABLE IF NOT EXISTS notify_saved (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,id integer,title VARCHAR,message VARCHAR);";

        mydatabase.execSQL(createSavedTable);

        webView = findViewById(R.id.web);
        NestedScrollView scrool = (NestedScrollView) findViewById(R.id.scrool);
        closeButton = findViewById(R.id.btn_close);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            message = extras.getString("message");
            // The extra is read under the key "noti_via" and later compared against that same
            // string.
            source = extras.getString("noti_via");
            // heading stays "" when there are no extras, and the sticky header and bookmark
            // queries then use that value.
            heading = title;
        }

        shareButton = (FloatingActionButton) findViewById(R.id.fab_share);

        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        TextView tv = (TextView) findViewById(R.id.sticky);
        tv.setText(heading);

        // This wrapper is used only when message is not a URL; a null message is appended as the
        // text "null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<!DOCTYPE html> <html><head> </head> <body ><br>");
        stringBuilder.append(message);
        stringBuilder.append("<br></body></html>");

        // History, form data and cache are cleared, and LOAD_NO_CACHE below keeps each visit from
        // reusing cached content.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);

        if ((message != null && (message.length() > 4 && message.substring(0, 4).equals("http")))) {
            webView.loadUrl(message);
        } else {
            webView.loadDataWithBaseURL("",
                    stringBuilder.toString(), "text/html", "utf-8",
                    null);
        }

        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            // Any earlier shared dialog is dismissed before it is replaced, so a redirect chain
            // shows one dialog at a time. Errors creating or showing it are swallowed so the page
            // load continues.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    if (AppUtils.progressDialog != null) AppUtils.progressDialog.dismiss();
                    AppUtils.progressDialog = new ProgressDialog(NotificationTextActivity.this);
                    AppUtils.progressDialog.setMessage("లోడ్ అవుతోంది... కొద్దిసేపు వేచి ఉండండి...");
                    AppUtils.progressDialog.setCancelable(true);

                    AppUtils.progressDialog.show();
                } catch (Exception e) {

                }
                super.onPageStarted(view, url, favicon);
            }

            // The shared dialog is dismissed only if it exists and is showing; errors are ignored.
            public void onPageFinished(WebView view, String url) {
                try {
                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                        AppUtils.progressDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                super.onPageFinished(view, url);

            }

            // Always returns true, so the WebView never follows a link by itself. Links containing
            // "horoscopes.example" are reloaded explicitly, Play Store links go to an ACTION_VIEW
            // browsable intent, and everything else goes to AppUtils.openLink. A missing handler
            // is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("horoscopes.example")) {
                    view.loadUrl(url);
                } else if (url.contains("play.google.com")) {
                    try {
                        Intent marketIntent = new Intent();
                        marketIntent.setAction(Intent.ACTION_VIEW);
                        marketIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        marketIntent.setData(Uri.parse(url));
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        AppUtils.openLink(NotificationTextActivity.this, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareContent();
            }
        });

        adsLayout = findViewById(R.id.ads_lay);
        adsText = findViewById(R.id.ads_text);

        // Offline, the ad area is hidden and no ads load, so adView stays null.
        if (AppUtils.isOnline(NotificationTextActivity.this)) {

            // Notification launches get their own banner with a TextBannerAdListener. Other
            // launches resume MainActivity's bottomBanner and show it in adsLayout.
            if(source!=null && source.equals("noti_via")) {
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId("YOUR_TEXT_BANNER_AD_UNIT_ID");
                adView.setAdListener(new TextBannerAdListener(NotificationTextActivity.this));
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // Start loading the ad.
                adView.loadAd(adRequest);
            } else {
                if (MainActivity.bottomBanner != null) {
                    MainActivity.bottomBanner.resume();
                    MainActivity.showBannerAd(adsLayout);
                }
            }

            // Requested on every online launch; the result goes to a TextInterstitialLoader built
            // with this activity.
            AdRequest.Builder builder = new AdRequest.Builder();
            InterstitialAd.load(this, "YOUR_TEXT_INTERSTITIAL_AD_UNIT_ID", builder.build(), new TextInterstitialLoader(NotificationTextActivity.this));

        } else {
            adsLayout.setVisibility(View.GONE);
        }

    }


    /**
     * The popup is built on each tap, so the favourite label reflects the current contents of
     * notify_saved. A row matches on both heading and message. String.valueOf turns a null message
     * into "null", the same value onMenuItemClick stores, so lookups and inserts agree. Query
     * errors are logged and leave the label "Add Favourite".
     */
    public void showPopup(View v) {
        Cursor cursor = null;
        String savestatus = "unsaved";
        try {
            cursor = mydatabase.rawQuery("select * from notify_saved where  title = ? and message = ?",
                    new String[]{String.valueOf(heading), String.valueOf(message)});
            if (cursor.getCount() != 0) {
                savestatus = "saved";
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        PopupMenu popup = new PopupMenu(this, v);

        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.main, popup.getMenu());
        // The second item of R.menu.main is taken as the favourite toggle; only its title changes.
        MenuItem item3 = popup.getMenu().getItem(1);

        if (savestatus.equals("saved")) {
            item3.setTitle("Remove Favourite");
        } else {
            item3.setTitle("Add Favourite");
        }

        popup.show();
    }

    /**
     * Confirmation shown after a bookmark is added; it can be cancelled and is also closed by its
     * single button.
     */
    public void showSavedDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.alert_dia);
        dialog.setCancelable(true);

        final Button okButton = (AppCompatButton) dialog.findViewById(R.id.btnSend);
        AppCompatTextView messageView = (AppCompatTextView) dialog.findViewById(R.id.textt);

        okButton.setText("అలాగే ");

        messageView.setText("ఈ సమాచారం సేవ్ చేయబడింది. సేవ్ చేసిన సమాచారాన్ని మళ్లీ చూడటానికి హోమ్\u200cపేజీలోని  Favourite Notification బటన్ క్లిక్ చేయండి.");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * Copy puts the fixed promotional line, the heading and the message (converted from HTML to
     * plain text) on the clipboard. Save toggles: with no matching row, one is inserted with id
     * '0'; otherwise every row with that heading and message is deleted, so duplicates go
     * together. SQLException is logged, and the cursor is closed in every case.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        Cursor cursor = null;

        if (item.getItemId() == R.id.action_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", "రాశి ఫలాలు ద్వారా భాగస్వామ్యం చేయబడింది. ప్రాసెసర్ను డౌన్లోడ్ చేయండి http://link.example/app\n\n"
                    + heading + "\n" + HtmlCompat.fromHtml(String.valueOf(message), HtmlCompat.FROM_HTML_MODE_LEGACY));
            clipboard.setPrimaryClip(clip);

            AppUtils.showToast(NotificationTextActivity.this, "సమాచారం కాపీ చేయబడింది");
        }

        if (item.getItemId() == R.id.action_save) {

            try {
                cursor = mydatabase.rawQuery("select * from notify_saved where title = ? and message = ?",
                        new String[]{String.valueOf(heading), String.valueOf(message)});
                if (cursor.getCount() == 0) {
                    mydatabase.execSQL("INSERT INTO notify_saved(id,title,message) values ('0',?,?);",
                            new Object[]{String.valueOf(heading), String.valueOf(message)});

                    showSavedDialog();

                } else {
                    mydatabase.execSQL("delete from notify_saved where title = ? and message = ?",
                            new Object[]{String.valueOf(heading), String.valueOf(message)});
                    AppUtils.showToast(NotificationTextActivity.this, "సేవ్ చేయబడిన సమాచారం తొలగించబడినది");
                }

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        // The handling above does not affect the return value, which comes from the activity's
        // options-item handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The subject is the heading and the body is the fixed promotional text; the chooser lets the
     * user pick the target app.
     */
    public final void shareContent() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, heading);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "రాశి ఫలాలు ద్వారా భాగస్వామ్యం చేయబడింది. ప్రాసెసర్ను డౌన్లోడ్ చేయండి http://link.example/app\n\n");
        sendIntent.setType("text/*");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
    @Override
    public void onDestroy() {
        // Destroys this screen's own banner and dismisses and clears the shared AppUtils dialog,
        // so no later screen holds one tied to this activity. It then closes the database opened
        // in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        if (AppUtils.progressDialog != null) AppUtils.progressDialog.dismiss();
        AppUtils.progressDialog = null;
        mydatabase.close();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // Pauses this screen's banner and the shared bottom banner; onResume resumes both after
        // super.
        if (adView != null) {
            adView.pause();
        }
        if (MainActivity.bottomBanner != null) {
            MainActivity.bottomBanner.pause();

        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
        if (MainActivity.bottomBanner != null) {
            MainActivity.bottomBanner.resume();
        }

    }
}
