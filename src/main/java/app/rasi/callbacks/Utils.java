/*
 * Static helpers: today's date as a string to compare with stored dates, and an online check made
 * before asking for a review.
 */
package app.rasi.callbacks;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utils {

    // Today as dd/MM/yyyy, the day format UpdateCheckListener counts with.
    public static String getCurrentDate() {
        // Equal strings mean the same calendar day in the device's default time zone, so comparing
        // them tells whether something already happened today.
        return new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
    }

    // A review can be asked for only when the device is online.
    public static boolean canRequestReview(Activity activity) {
        return AppUtils.isOnline(activity);
    }
}
