package app.rasi.callbacks;

import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.brarovio.raasi.phalalu.MainActivity;

import java.util.Objects;

/**
 * Launches the review flow once the request task finishes. Only the branch where task.d() holds
 * reads the result; the other branch only logs.
 */
public final class ReviewFlowListener implements d.c.b.e.a.i.a {
    public final MainActivity activity;
    public final d.c.b.e.a.g.f_2 reviewManager;

    public ReviewFlowListener(MainActivity mainActivity, d.c.b.e.a.g.f_2 reviewManager) {
        this.activity = mainActivity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void a(d.c.b.e.a.i.r task) {
        MainActivity mainActivity = this.activity;
        d.c.b.e.a.g.f_2 manager = this.reviewManager;
        Objects.requireNonNull(mainActivity);
        if (task.d()) {
            ReviewInfo info = (ReviewInfo) task.c();
            Log.d("MainActivity", "Review launch area");

                d.c.b.e.a.i.r flowTask;
                Objects.requireNonNull(manager);
                // When info.b() holds, no activity is started, yet ReviewSuccessListener is still
                // attached to a task.
                if (info.b()) {
                    flowTask = new d.c.b.e.a.i.r<>();
                    flowTask.f(null);
                } else {
                    Intent intent = new Intent(mainActivity, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", info.a());
                    // Passes the current system UI visibility on to the wrapper activity.
                    intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                    d.c.b.e.a.i.n taskSource = new d.c.b.e.a.i.n();
                    intent.putExtra("result_receiver", new d.c.b.e.a.g.e_2(manager.b, taskSource));
                    mainActivity.startActivity(intent);
                    flowTask = taskSource.a;
                }
            flowTask.a(new ReviewSuccessListener(mainActivity));
        } else {
            Log.d("MainActivity", "Review failed");
        }
    }
}
