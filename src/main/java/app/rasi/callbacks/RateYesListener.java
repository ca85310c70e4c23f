/*
 * Handles the "rate yes" button by opening the app's Play Store details page through a view
 * intent. rate_yes is stored as 1 only after startActivity returns. If no app handles the intent,
 * the exception is swallowed and rate_yes stays unset, and the dialog is dismissed in either case.
 */
package app.rasi.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarovio.raasi.phalalu.MainActivity;

public class RateYesListener implements View.OnClickListener{
    public final MainActivity activity;
    public final Dialog dialog;

    public RateYesListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try{
            String appPackageName = activity.getPackageName(); // package name of the app
            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName));
            activity.startActivity(viewIntent);//Start view intent
            activity.prefs.putInt(activity, "rate_yes", 1);
        }catch(Exception e){
            System.out.println();
        }
        dialog.dismiss();
    }

}
