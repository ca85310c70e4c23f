/*
 * Exercises picking a rasi from RasuListActivity or a star from StarListActivity, then the
 * RasiphalaluMain page those taps open. State passes through preferences via HttpHelper:
 * "fess_title" chooses the period or page kind and must be set before the list or page is built. A
 * tap writes "rasii" and "rasii2", which the page then reads to pick its URL and title. The stub
 * ads load at once, so ad views are visible and interstitials are ready by the time setup returns.
 */
package com.brarovio.raasi.phalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.rasi.callbacks.HttpHelper;
import app.rasi.callbacks.RasiSelectClickListener;
import app.rasi.callbacks.StarItem;

@RunWith(RobolectricTestRunner.class)
public class RasiScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used here only to read and write the app's preferences.
     */
    private final HttpHelper prefs = new HttpHelper();

    /**
     * Checks the intent's target first, so a wrong target fails the assertion instead of building
     * an unintended activity.
     */
    private RasiphalaluMain openPage(Intent intent) {
        assertEquals(RasiphalaluMain.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RasiphalaluMain.class, intent).setup().get();
    }

    @Test
    public void rasiTapStoresRasiAndPageLoadsThePeriod() {
        // Maps fess_title values 0 to 3 onto the URL folders today, weekly, monthly and yearly.
        String[][] periods = {{"0", "today"}, {"1", "weekly"}, {"2", "monthly"}, {"3", "yearly"}};
        for (String[] period : periods) {
            prefs.setString(context, "fess_title", period[0]);
            RasuListActivity list = Robolectric.buildActivity(RasuListActivity.class).setup().get();
            ListView listView = list.findViewById(R.id.rasi_list);
            assertEquals(12, listView.getCount());
            assertEquals(View.VISIBLE, list.templateView.getVisibility());
            // The native template is shown because the stub AdLoader delivers an ad at once, which
            // keeps the text fallback hidden.
            assertEquals(View.GONE, list.adTextView.getVisibility());
            // Position 2 stores "rasii" as "3", one more than the position. The URL then ends in
            // today/3.html for the first period.
            listView.performItemClick(null, 2, 2);

            assertEquals("3", prefs.getValue(context, "rasii"));
            assertEquals("మిథునం", prefs.getValue(context, "rasii2"));
            RasiphalaluMain page = openPage(shadowOf(list).getNextStartedActivity());
            assertEquals("మిథునం", ((TextView) page.findViewById(R.id.title_bar)).getText().toString());
            assertEquals("https://www.horoscopes.example/telugucalendar/rasiphalalalu/" + period[1] + "/3.html",
                    shadowOf(page.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void starTapLoadsTheBundledNaturePage() throws Exception {
        // fess_title "5" sets up the star list read below.
        prefs.setString(context, "fess_title", "5");
        StarListActivity stars = Robolectric.buildActivity(StarListActivity.class).setup().get();
        RecyclerView grid = stars.findViewById(R.id.star_grid);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(27, stars.adapter.getItemCount());
        assertEquals(View.VISIBLE, stars.adTemplate.getVisibility());
        // In this grid, position 6 spans 3 columns and position 7 spans 1.
        assertEquals(3, layout.getSpanSizeLookup().getSpanSize(6));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(7));

        StarListActivity.StarAdapter.StarHolder holder = stars.adapter.onCreateViewHolder(grid, 0);
        // Binding position 10 and tapping it stores "11n": the position plus one, with an "n"
        // suffix. The page then loads the bundled asset 11n.html instead of a site URL.
        stars.adapter.onBindViewHolder(holder, 10);
        holder.nameView.performClick();

        assertEquals("11n", prefs.getValue(context, "rasii"));
        assertEquals("పూర్వ ఫల్గుణి", prefs.getValue(context, "rasii2"));
        RasiphalaluMain page = openPage(shadowOf(stars).getNextStartedActivity());
        assertEquals("file:///android_asset/11n.html", shadowOf(page.webView).getLastLoadedUrl());
        // Confirms the asset named by the URL exists and contains the star's name.
        try (InputStream asset = context.getAssets().open("11n.html")) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("పూర్వ ఫల్గుణి"));
        }
    }

    @Test
    public void unknownStarNameWritesAndOpensNothing() {
        StarListActivity stars = Robolectric.buildActivity(StarListActivity.class).setup().get();
        // The trailing space keeps the name from matching any star, so no preference is written
        // and no page opens.
        new RasiSelectClickListener(stars.adapter, new StarItem("అశ్విని ")).onClick(null);
        assertEquals("", prefs.getValue(context, "rasii"));
        assertNull(shadowOf(stars).getNextStartedActivity());
    }

    @Test
    public void pageSharesAndSendsOutsideLinksToTheBrowser() {
        prefs.setString(context, "fess_title", "0");
        prefs.setString(context, "rasii", "1");
        // Built with no intent, so the page depends only on the preferences set above.
        RasiphalaluMain page = Robolectric.buildActivity(RasiphalaluMain.class).setup().get();

        page.shareButton.performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        String onSite = "https://www.horoscopes.example/telugucalendar/rasiphalalalu/weekly/1.html";
        // A link on the site stays inside the web view and starts no activity.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, onSite);
        assertEquals(onSite, shadowOf(page.webView).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Any other host is handed to an ACTION_VIEW intent for the browser.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://other.example/a");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://other.example/a"), browser.getData());
    }

    @Test
    public void backShowsTheInterstitialAndClosesThePage() {
        // fess_title "4" with rasii "7" loads the bundled asset 7.html.
        prefs.setString(context, "fess_title", "4");
        prefs.setString(context, "rasii", "7");
        RasiphalaluMain page = Robolectric.buildActivity(RasiphalaluMain.class).setup().get();
        assertEquals("file:///android_asset/7.html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.interstitialAd != null);

        // The stub interstitial is shown and dismissed within this call, so the ad is already
        // cleared and the page is finishing when it returns.
        page.onBackPressed();

        assertNull(page.interstitialAd);
        assertTrue(page.isFinishing());
    }
}
