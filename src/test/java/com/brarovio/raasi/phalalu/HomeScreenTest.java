package com.brarovio.raasi.phalalu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void periodButtonsStoreFessTitleAndOpenTheirList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout periods = activity.findViewById(R.id.periods);
        assertEquals(6, periods.getChildCount());
        periods.getChildAt(2).performClick();
        assertEquals("2", activity.prefs.getValue(activity, "fess_title"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RasuListActivity.class.getName(), next.getComponent().getClassName());
    }
}
