/*
 * Helpers shared by the screen and push tests. message builds a complete data payload, send
 * delivers it to a freshly set-up service, and rows counts the stored rows in the app's "myDB"
 * database.
 */
package com.brarovio.raasi.phalalu;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sends push messages through the app's messaging service, as Firebase hands them on. */
public final class Push {
    private Push() {
    }

    /**
     * Every key the service reads is present. "pac" names a package that is not installed, "bm" is
     * "Heading " plus the title, and "ntype" defaults to "bt".
     */
    public static Bundle message(String type, String title, String message) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("title", title);
        data.putString("message", message);
        data.putString("date", "16/12/2026");
        data.putString("time", "10:30");
        data.putString("bm", "Heading " + title);
        data.putString("ntype", "bt");
        data.putString("url", "");
        data.putString("pac", "org.example.absent");
        return data;
    }

    /**
     * Each call builds a new service instance. Any duplicate detection that works across two sends
     * must therefore live in the database or preferences, not in the instance.
     */
    public static MyFirebaseMessagingService send(Bundle data) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    /**
     * Opens the database without a cursor factory and closes it in finally, so counting never
     * leaves it open.
     */
    public static long rows(String table) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", 0, null);
        try {
            return android.database.DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }
}
