/*
 * Handles the "rate later" button. It sets clickedFlag[0] to 1 in the caller's one-element array,
 * dismisses the dialog and saves today's date as rate_date. It then shows the interstitial if one
 * is loaded, or the exit dialog if not.
 */
package app.rasi.callbacks;

import android.app.Dialog;
import android.view.View;

import com.brarovio.raasi.phalalu.MainActivity;

public class RateLaterListener implements View.OnClickListener{
    public final MainActivity activity;
    public final Dialog dialog;
    public final int[] clickedFlag;

    public RateLaterListener(MainActivity activity, int[] clickedFlag, Dialog dialog){
        this.activity = activity;
        this.clickedFlag = clickedFlag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        clickedFlag[0] = 1;
        dialog.dismiss();
        activity.prefs.putString(activity, "rate_date", Utils.getCurrentDate());
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            activity.showExitDialog();
        }
    }
}
