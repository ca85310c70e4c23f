/*
 * Runs when the launched review flow completes. It never checks whether the flow succeeded and
 * always clears review_time, so UpdateCheckListener then skips its 15-day review check.
 */
package app.rasi.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

import com.brarovio.raasi.phalalu.MainActivity;

public final class ReviewSuccessListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public ReviewSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Log.d("MainActivity", "Review success");
        activity.prefs.putString(activity, "review_time", "");
    }
}
