/*
 * Runs the notification text and image screens under Robolectric, starting each from an intent
 * that carries the same extras a tapped notification would. post builds those extras, and openText
 * and openImage drive the screen through setup so its views, web view and ads exist before any
 * assertion. The tests check what is shown, the text screen's popup menu (favourite toggle and
 * copy), sharing, where back leads, and what is left on screen when ads fail. The favourite rows,
 * the clipboard and the toasts are shared app state, so the steps inside one test depend on their
 * order.
 */
package com.brarovio.raasi.phalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.rasi.callbacks.ImageBannerAdListener;
import app.rasi.callbacks.ImageInterstitialLoader;
import app.rasi.callbacks.InterstitialLoadCallback;
import app.rasi.callbacks.MainInterstitialLoader;
import app.rasi.callbacks.TextBannerAdListener;
import app.rasi.callbacks.TextInterstitialLoader;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    /**
     * The application context, used below to reach the clipboard service.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The "url" extra is always "x", so the cases differ only by message and by the "noti_via"
     * flag. The tests show that the flag decides whether back returns to MainActivity.
     */
    private static Intent post(Class<?> screen, String message, boolean fromNotification) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("title", "Heading");
        intent.putExtra("message", message);
        intent.putExtra("url", "x");
        if (fromNotification) {
            intent.putExtra("noti_via", "noti_via");
        }
        return intent;
    }

    /**
     * setup() runs create, start and resume and makes the activity visible, so the banner and
     * interstitial have already loaded when this returns.
     */
    private static NotificationTextActivity openText(String message, boolean fromNotification) {
        return Robolectric.buildActivity(NotificationTextActivity.class,
                post(NotificationTextActivity.class, message, fromNotification)).setup().get();
    }

    /**
     * The image screen always gets "<p>Body</p>" as its message.
     */
    private static NotificationImageActivity openImage(boolean fromNotification) {
        return Robolectric.buildActivity(NotificationImageActivity.class,
                post(NotificationImageActivity.class, "<p>Body</p>", fromNotification)).setup().get();
    }

    // Opens the text screen's popup and taps its item at position.
    private void tapPopupItem(NotificationTextActivity activity, int position, String expectedTitle) {
        // getLatestPopupWindow returns the most recently shown popup, so each call reads the popup
        // this click just opened and not an earlier one.
        activity.closeButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // The title check stops a shifted menu from silently tapping the wrong item. Position 1
        // reads "Add Favourite" before the save and "Remove Favourite" after it.
        assertEquals(expectedTitle, ((MenuItem) items.getAdapter().getItem(position)).getTitle().toString());
        items.performItemClick(null, position, items.getAdapter().getItemId(position));
    }

    /**
     * Searches depth first and returns the first ListView found under view, or null when the tree
     * has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ListView list = findList(group.getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void textScreenShowsHtmlOrTheUrl() {
        NotificationTextActivity html = openText("<b>Today</b>", false);
        assertEquals("Heading", ((TextView) html.findViewById(R.id.sticky)).getText().toString());
        // An HTML message is passed to loadDataWithBaseURL inside a page, not loaded as a URL.
        assertTrue(shadowOf(html.webView).getLastLoadDataWithBaseURL().data.contains("<b>Today</b>"));

        // A message that is itself a URL is loaded directly into the web view.
        NotificationTextActivity url = openText("https://www.horoscopes.example/post.html", false);
        assertEquals("https://www.horoscopes.example/post.html", shadowOf(url.webView).getLastLoadedUrl());
    }

    @Test
    public void popupTogglesTheFavouriteAndCopies() {
        NotificationTextActivity activity = openText("<b>Today</b>", false);

        // Tapping the same item twice adds one row to notify_saved and then removes it. The item's
        // label flips between the two taps.
        tapPopupItem(activity, 1, "Add Favourite");
        assertEquals(1, Push.rows("notify_saved"));
        tapPopupItem(activity, 1, "Remove Favourite");
        assertEquals(0, Push.rows("notify_saved"));

        tapPopupItem(activity, 0, "Copy");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text holds the app link and the title and message joined by a newline. The
        // <b> tags of "<b>Today</b>" are stripped, which leaves "Heading\nToday".
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains("http://link.example/app") && copied.contains("Heading\nToday"));
        assertEquals("సమాచారం కాపీ చేయబడింది", ShadowToast.getTextOfLatestToast());

        activity.shareButton.performClick();
        // Share starts a chooser, and the send intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Heading", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backFromANotificationReturnsHomeAfterTheAd() {
        NotificationTextActivity noAd = openText("m", true);
        // Clearing the ad forces the branch that goes home without showing an interstitial.
        noAd.interstitialAd = null;
        noAd.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(noAd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noAd.isFinishing());

        NotificationTextActivity withAd = openText("m", true);
        // The stub interstitial reports shown and then dismissed before show returns. So by the
        // next line the ad field is already cleared and MainActivity has already been started.
        withAd.onBackPressed();
        assertNull(withAd.interstitialAd);
        assertEquals(MainActivity.class.getName(), shadowOf(withAd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withAd.isFinishing());

        NotificationTextActivity fromList = openText("m", false);
        // Without "noti_via" back only finishes the screen and starts nothing.
        fromList.onBackPressed();
        assertNull(shadowOf(fromList).getNextStartedActivity());
        assertTrue(fromList.isFinishing());

        NotificationImageActivity image = openImage(true);
        image.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(image).getNextStartedActivity().getComponent().getClassName());
        assertTrue(image.isFinishing());
    }

    @Test
    public void imageScreenShowsTitleMessageAndPlaceholder() {
        NotificationImageActivity activity = openImage(false);
        assertEquals("Heading", ((TextView) activity.findViewById(R.id.sticky)).getText().toString());
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("<p>Body</p>"));
        // With no image to load, the backdrop shows the calendar_logo drawable.
        assertEquals(R.drawable.calendar_logo, shadowOf(activity.backdropView.getDrawable()).getCreatedFromResId());

        // Built with no intent and so with no extras, the screen still loads its page wrapper,
        // which begins with that body prefix.
        NotificationImageActivity bare = Robolectric.buildActivity(NotificationImageActivity.class).setup().get();
        assertTrue(shadowOf(bare.webView).getLastLoadDataWithBaseURL().data.contains("<body ><br><br><br><br>"));
    }

    @Test
    public void failedAdsLeaveTheTextOrNothing() {
        // A no-fill load error shared by every listener below.
        LoadAdError noFill = new LoadAdError(3, "No fill", "test");
        NotificationTextActivity text = openText("m", true);
        // The stub AdView loads at once, so before any failure the banner is the layout's first
        // child.
        assertSame(text.adView, text.adsLayout.getChildAt(0));
        // The listener is built here around the activity and acts on that activity's views. On
        // failure the banner is replaced, leaving adsText as the only child.
        new TextBannerAdListener(text).onAdFailedToLoad(noFill);
        assertEquals(1, text.adsLayout.getChildCount());
        assertSame(text.adsText, text.adsLayout.getChildAt(0));

        NotificationImageActivity image = openImage(true);
        assertSame(image.bannerAd, image.adsLayout.getChildAt(0));
        new ImageBannerAdListener(image).onAdFailedToLoad(noFill);
        assertSame(image.adsText, image.adsLayout.getChildAt(0));

        // A failed interstitial load leaves each screen's interstitialAd null, and the same holds
        // for MainActivity's callback.
        new TextInterstitialLoader(text).onAdFailedToLoad(noFill);
        assertNull(text.interstitialAd);
        new ImageInterstitialLoader(image).onAdFailedToLoad(noFill);
        assertNull(image.interstitialAd);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        new InterstitialLoadCallback(home).onAdFailedToLoad(noFill);
        assertNull(home.interstitialAd);
    }
}
