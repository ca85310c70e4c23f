/*
 * Finds the launcher through the package manager instead of naming a class, so it follows whatever
 * the manifest declares. It builds that activity through setup with the launch intent and then
 * walks the decor view, printing every visible button.
 */
package com.brarovio.raasi.phalalu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's launcher activity as Android would and prints
 * what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the getComponent call
        // would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launched " + launcher.getSimpleName() + ": " + home.getTitle());
        printButtons(home.getWindow().getDecorView());
    }

    /**
     * Only buttons check visibility. Hidden groups are still walked, and a button's own children
     * are not.
     */
    private static void printButtons(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}
