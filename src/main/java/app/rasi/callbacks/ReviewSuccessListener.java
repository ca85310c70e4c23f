package app.rasi.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

import com.brarovio.raasi.phalalu.MainActivity;

import java.util.Objects;

public final class ReviewSuccessListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        Log.d("MainActivity", "Review success");
        // Runs whatever the task's outcome. Clearing review_time stops UpdateCheckListener from
        // requesting a review until the value is set again.
        mainActivity.prefs.putString(mainActivity, "review_time", "");
    }
}
