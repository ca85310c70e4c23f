/*
 * Runs when a dialog on MainActivity is dismissed. If flags[0] is 0, it stores today's date under
 * "rate_date", then shows the loaded interstitial or, if none is loaded, the exit dialog.
 */
package app.rasi.callbacks;

import android.content.DialogInterface;

import com.brarovio.raasi.phalalu.MainActivity;

public class RateDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    /**
     * Held by reference, so a change the creator makes to flags[0] after construction decides the
     * outcome; any nonzero value makes dismissal do nothing.
     */
    public final int[] flags;

    public RateDismissListener(MainActivity activity, int[] flags) {
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (flags[0] == 0) {
            this.activity.prefs.setString(this.activity, "rate_date",
                    Utils.getCurrentDate());
            if (this.activity.interstitialAd != null) {
                this.activity.interstitialAd.show(this.activity);
            } else {
                this.activity.showExitDialog();
            }
        }
    }
}
