/*
 * Handles the result of an app update check. When an update is available and may be installed
 * immediately, it starts the immediate update flow on the activity; otherwise it may ask for an
 * in-app review. The review is requested only when review_complete is empty, review_time holds a
 * timestamp, at least 15 calendar days have passed since then, and Utils.canRequestReview agrees.
 * ReviewFlowListener then launches the flow, and ReviewSuccessListener clears review_time.
 */
package app.rasi.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.brarovio.raasi.phalalu.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity mainActivity;

    public UpdateCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        // The result returns to the activity's result callback with request code 200; a
        // SendIntentException is only printed.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            Log.d("MainActivity", "Update available");
            try {
                mainActivity.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, mainActivity, 200);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("MainActivity", "Update not available");
            if (mainActivity.prefs.getString(mainActivity, "review_complete").equals("")) {
                if (!mainActivity.prefs.getString(mainActivity, "review_time").equals("")) {
                    // review_time holds epoch milliseconds; a non-numeric value throws
                    // NumberFormatException out of this callback.
                    long reviewTime = Long.parseLong(mainActivity.prefs.getString(mainActivity, "review_time"));
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // Formatting both instants as dd/MM/yyyy and parsing them back drops the time
                    // of day, so whole calendar days are counted. For example, 23:50 on one day to
                    // 00:10 fifteen days later gives 15, though less than 15×24 hours passed.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String currentDate = simpleDateFormat.format(timeInMillis);
                    String reviewDate = simpleDateFormat.format(reviewTime);
                    long dayDifference = 0;
                    try {
                        dayDifference = TimeUnit.DAYS.convert(simpleDateFormat.parse(currentDate).getTime() - simpleDateFormat.parse(reviewDate).getTime(), TimeUnit.MILLISECONDS);
                        Log.d("MainActivity", "date difference : " + ((int) dayDifference));
                        System.out.println("new Version " + dayDifference);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If parsing failed, dayDifference is still 0 and no review is requested.
                    int days = (int) dayDifference;
                    if (days >= 15) {
                        Log.d("MainActivity", "date difference true : " + days);
                        System.out.println("new Version 1 " + dayDifference);
                        if (Utils.canRequestReview(mainActivity)) {
                            Context applicationContext = mainActivity.getApplicationContext();
                            // Uses the activity itself when no application context is available.
                            Context context = applicationContext == null ? mainActivity : applicationContext;
                            ReviewManager reviewManager = ReviewManagerFactory.create(context);
                            Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                            task.addOnCompleteListener(new ReviewFlowListener(mainActivity, reviewManager));
                        }
                    }
                }
            }
        }
    }
}
