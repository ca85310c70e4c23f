/*
 * Static helpers shared by the screens: a connectivity check that decides whether the shown
 * screens load ads at all, opening a URL in whatever app handles it, and short toasts. Each takes
 * the caller's Context, and none keeps state besides the public progressDialog field.
 */
package app.rasi.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class AppUtils {
    // The loading dialog of the notification screens' web views.
    public static ProgressDialog progressDialog;

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A device with no active network gives null info, which the null check turns into false.
        return info != null && info.isConnected();
    }

    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
