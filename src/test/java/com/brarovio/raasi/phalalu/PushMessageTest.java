/*
 * Sends data payloads through Push and checks two results: the rows stored in noti_cal, and the
 * notifications posted to Robolectric's NotificationManager shadow. Where a tap leads is read from
 * each notification's content PendingIntent. Stored kinds open the text screen, "home" opens
 * MainActivity, and "install" or "promotion" open a link only when the named package is absent.
 * Duplicates and payloads missing "pac" post nothing.
 */
package com.brarovio.raasi.phalalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * A PendingIntent can save several intents, as for a back stack. The last one is the activity
     * brought to the front, so that is the one checked.
     */
    private static Intent tapIntent(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void storedMessagesPostANotificationThatOpensTheText() {
        // Pairs of type and ntype. Both kinds are stored and open the text screen.
        String[][] kinds = {{"normal", "bt"}, {"shown", "bi"}};
        // commit writes synchronously, so the service reads this preference on the first send.
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("sund_chk1", 1).commit();
        for (int i = 0; i < kinds.length; i++) {
            Bundle data = Push.message(kinds[i][0], "Title " + i, "<p>Message " + i + "</p>");
            data.putString("ntype", kinds[i][1]);
            Push.send(data);

            // Counts grow by one per send: one row and one notification after the first send, two
            // after the second.
            assertEquals(i + 1, Push.rows("noti_cal"));
            assertEquals(i + 1, posted().size());
            Intent tap = tapIntent(posted().get(i));
            assertEquals(NotificationTextActivity.class.getName(), tap.getComponent().getClassName());
            // The notification's title extra comes from "bm", not "title", giving "Heading Title
            // 0" for the first send.
            assertEquals("Heading Title " + i, tap.getStringExtra("title"));
            assertEquals("<p>Message " + i + "</p>", tap.getStringExtra("message"));
            assertEquals("noti_via", tap.getStringExtra("noti_via"));
        }
    }

    @Test
    public void repeatedOrIncompleteMessagesPostNothing() {
        Push.send(Push.message("normal", "Same", "Same text"));
        // The identical second payload adds neither a row nor a notification.
        Push.send(Push.message("normal", "Same", "Same text"));
        assertEquals(1, Push.rows("noti_cal"));
        assertEquals(1, posted().size());

        Bundle incomplete = Push.message("normal", "Other", "Other text");
        // Without "pac" the payload is dropped entirely.
        incomplete.remove("pac");
        Push.send(incomplete);
        assertEquals(1, Push.rows("noti_cal"));
        assertEquals(1, posted().size());
    }

    @Test
    public void homeMessageOpensTheHomeScreen() {
        // A "home" message posts a notification but stores no row.
        Push.send(Push.message("home", "Home", "Open the app"));
        assertEquals(0, Push.rows("noti_cal"));
        assertEquals(MainActivity.class.getName(), tapIntent(posted().get(0)).getComponent().getClassName());
    }

    @Test
    public void installAndPromotionPostALinkUnlessTheAppIsInstalled() {
        Bundle install = Push.message("install", "Install", "Get it");
        // For "install" the link is taken from "bm" and opened through an immutable PendingIntent
        // carrying ACTION_VIEW.
        install.putString("bm", "https://play.google.com/store/apps/details?id=org.example.absent");
        Push.send(install);
        assertTrue(shadowOf(posted().get(0).contentIntent).isImmutable());
        Intent link = tapIntent(posted().get(0));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.absent", link.getDataString());

        Push.send(Push.message("promotion", "Promotion", "Try it"));
        assertEquals(2, posted().size());

        Bundle installed = Push.message("promotion", "Promotion again", "Already here");
        // Setting "pac" to this app's own package counts as installed, so nothing is posted.
        // Neither install nor promotion stores rows.
        installed.putString("pac", context.getPackageName());
        Push.send(installed);
        assertEquals(2, posted().size());
        assertEquals(0, Push.rows("noti_cal"));
    }

    @Test
    public void newTokenIsKept() {
        // The new token is saved under "token" in the "pref" preferences.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("token", null));
    }
}
