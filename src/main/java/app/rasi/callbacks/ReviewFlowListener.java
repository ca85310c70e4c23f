package app.rasi.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.brarovio.raasi.phalalu.MainActivity;

/**
 * Launches the review flow once the request task finishes. Only the branch where the task succeeded
 * reads the result; the other branch only logs.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(MainActivity mainActivity, ReviewManager reviewManager) {
        this.activity = mainActivity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo info = task.getResult();
            Log.d("MainActivity", "Review launch area");

            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, info);
            flowTask.addOnCompleteListener(new ReviewSuccessListener(activity));
        } else {
            Log.d("MainActivity", "Review failed");
        }
    }
}
