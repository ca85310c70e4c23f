package app.rasi.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.brarovio.raasi.phalalu.MainActivity;

import java.util.Objects;

/**
 * Launches the review flow once the request task finishes. Only the branch where the task succeeded
 * reads the result; the other branch only logs.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(MainActivity mainActivity, ReviewManager reviewManager) {
        this.activity = mainActivity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        ReviewManager manager = this.reviewManager;
        Objects.requireNonNull(mainActivity);
        if (task.isSuccessful()) {
            ReviewInfo info = (ReviewInfo) task.getResult();
            Log.d("MainActivity", "Review launch area");

                Task flowTask;
                Objects.requireNonNull(manager);
                flowTask = manager.launchReviewFlow(mainActivity, info);
            flowTask.addOnCompleteListener(new ReviewSuccessListener(mainActivity));
        } else {
            Log.d("MainActivity", "Review failed");
        }
    }
}
