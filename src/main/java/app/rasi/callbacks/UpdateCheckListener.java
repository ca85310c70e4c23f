package app.rasi.callbacks;

import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.brarovio.raasi.phalalu.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Receives the update check result. When both checks below pass, the update flow starts and no
 * review is requested. Otherwise a review may be requested.
 */
public final class UpdateCheckListener implements d.c.b.e.a.i.c_2 {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void d(Object obj) {
        MainActivity mainActivity = this.activity;
        d.c.b.e.a.a.a updateInfo = (d.c.b.e.a.a.a) obj;
        Objects.requireNonNull(mainActivity);
        if (updateInfo.a == 2 && updateInfo.a(d.c.b.e.a.a.c_2.c(1)) != null) {
            Log.d("MainActivity", "Update available");
            try {
                mainActivity.reviewInfo.b(updateInfo, 1, mainActivity, 200);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("MainActivity", "Update not available");
            // A review request needs an empty review_complete and a non-empty review_time holding
            // epoch milliseconds. A non-numeric value makes parseLong throw here.
            if (mainActivity.prefs.getString(mainActivity, "review_complete").equals("")) {
                if (!mainActivity.prefs.getString(mainActivity, "review_time").equals("")) {
                    long reviewTime = Long.parseLong(mainActivity.prefs.getString(mainActivity, "review_time"));
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // Formatting to dd/MM/yyyy and parsing back drops the time of day, so whole
                    // calendar days are counted. For example, 23:00 on 01/03 to 00:30 on 16/03
                    // gives 15.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String currentDate = simpleDateFormat.format(Long.valueOf(timeInMillis));
                    String reviewDate = simpleDateFormat.format(Long.valueOf(reviewTime));
                    long dayDifference = 0;
                    try {
                        dayDifference = TimeUnit.DAYS.convert(simpleDateFormat.parse(currentDate).getTime() - simpleDateFormat.parse(reviewDate).getTime(), TimeUnit.MILLISECONDS);
                        Log.d("MainActivity", "date difference : " + ((int) dayDifference));
                        System.out.println("new Version " + dayDifference);
                    } catch (ParseException e) {
                        // If parsing fails, dayDifference stays 0, so no review is requested.
                        e.printStackTrace();
                    }
                    int days = (int) dayDifference;
                    // A review is asked for only once at least 15 days have passed since
                    // review_time.
                    if (days >= 15) {
                        Log.d("MainActivity", "date difference true : " + days);
                        System.out.println("new Version 1 " + dayDifference);
                        if (Utils.canRequestReview(mainActivity)) {
                            Context applicationContext = mainActivity.getApplicationContext();
                            // Falls back to the activity when no application context is available.
                            Context context = applicationContext == null ? mainActivity : applicationContext;
                            d.c.b.e.a.g.f_2 reviewManager = new d.c.b.e.a.g.f_2(new d.c.b.e.a.g.j_2(context));
                            d.c.b.e.a.g.j_2 reviewService = reviewManager.a;
                            d.c.b.e.a.e.f_2 logger = d.c.b.e.a.g.j_2.a;
                            logger.d("requestInAppReview (%s)", reviewService.c);
                            d.c.b.e.a.i.r task;
                            // Without b, no service call is made and task is the fallback created
                            // here.
                            if (reviewService.b == null) {
                                logger.b("Play Store app is either not installed or not the official version");
                                task = d.c.b.d.a.h0(new d.c.b.e.a.g.a(-1));
                            } else {
                                d.c.b.e.a.i.n taskSource = new d.c.b.e.a.i.n();
                                reviewService.b.b(new d.c.b.e.a.g.h_2(reviewService, taskSource, taskSource), taskSource);
                                task = taskSource.a;
                            }
                            // The same reviewManager is handed on, so the flow launch uses the
                            // instance that made the request.
                            task.a(new ReviewFlowListener(mainActivity, reviewManager));
                        }
                    }
                }
            }
        }
    }
}
