/*
 * Robolectric tests of the notification list and the saved-posts screen. They fill storage through
 * the Push helper and drive the toolbar menu and the list rows directly. They check newest-first
 * order, read state shown as row colour, multi-select delete and save, and that saving the same
 * row twice keeps a single copy.
 */
package com.brarovio.raasi.phalalu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // The options menu is opened and the looper idled before the toolbar menu is searched by
        // id in menu().
        activity.openOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void menu(Activity activity, int id) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.app_bar)).getMenu();
        // Calls the handler directly with the toolbar's item, which skips showing the menu.
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView1);
        // Builds the row view from the adapter instead of the laid-out list, so a row can be read
        // and clicked without a layout pass.
        return list.getAdapter().getView(position, null, list);
    }

    private static void confirm() {
        // btnSend is the confirming button of the app's alert dialogs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void listShowsNewestFirstAndOpeningMarksRead() {
        Push.send(Push.message("normal", "First", "one"));
        Push.send(Push.message("normal", "Second", "two"));
        NotificationList list = open(NotificationList.class);

        // The newest message comes first, and its stored "bm" title carries a "Heading " prefix.
        assertEquals("Heading Second", list.notificationData.get(0).get("bm"));
        View newest = row(list, 0);
        // Unread rows have this colour; after opening, the row turns white while the older,
        // unopened row keeps it.
        assertEquals(0xFFB2DFDB, ((ColorDrawable) newest.getBackground()).getColor());

        newest.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificationTextActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Heading Second", opened.getStringExtra("title"));
        assertEquals("two", opened.getStringExtra("message"));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row(list, 0).getBackground()).getColor());
        assertEquals(0xFFB2DFDB, ((ColorDrawable) row(list, 1).getBackground()).getColor());
    }

    @Test
    public void selectAllThenDeleteEmptiesTheList() {
        Push.send(Push.message("normal", "First", "one"));
        Push.send(Push.message("shown", "Second", "two"));
        NotificationList list = open(NotificationList.class);

        // Enter delete mode, select every row, delete, then confirm in the dialog.
        menu(list, R.id.action_delnoti);
        menu(list, R.id.action_all);
        menu(list, R.id.action_delete);
        confirm();

        assertEquals(0, Push.rows("noti_cal"));
        // With no rows left, the empty-state text shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoNotification).getVisibility());
    }

    @Test
    public void savingSelectedRowsKeepsOneCopyEach() {
        Push.send(Push.message("normal", "First", "one"));
        Push.send(Push.message("normal", "Second", "two"));
        NotificationList list = open(NotificationList.class);

        // Two rounds save the same row; the saved table ends with one row while the source list
        // keeps both.
        for (int i = 0; i < 2; i++) {
            menu(list, R.id.action_savenoti);
            // Row 1 is the older message, "First".
            row(list, 1).performClick();
            menu(list, R.id.action_save);
            assertEquals("ఎంచుకున్న పోస్ట్ను సేవ్ చేయాలా?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textt)).getText().toString());
            confirm();
        }

        assertEquals(1, Push.rows("notify_saved"));
        assertEquals(2, Push.rows("noti_cal"));
    }

    @Test
    public void favouritesOpenAndDelete() {
        for (String title : new String[]{"Saved post", "Newer post"}) {
            NotificationTextActivity post = Robolectric.buildActivity(NotificationTextActivity.class,
                    new Intent().putExtra("title", title).putExtra("message", "text")).setup().get();
            // Saves each post from its reading screen; the later save is listed first.
            post.onMenuItemClick(new RoboMenuItem(R.id.action_save));
        }
        SavedNotification saved = open(SavedNotification.class);

        assertEquals("Newer post", saved.items.get(0).get("title"));
        // Row 1 is the older post.
        row(saved, 1).performClick();
        Intent opened = shadowOf(saved).getNextStartedActivity();
        assertEquals(NotificationTextActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("text", opened.getStringExtra("message"));

        menu(saved, R.id.action_delnoti);
        // Row 0, the newer post, is deleted, which leaves the older one at the top.
        row(saved, 0).performClick();
        menu(saved, R.id.action_delete);
        confirm();

        assertEquals(1, Push.rows("notify_saved"));
        assertEquals("Saved post", saved.items.get(0).get("title"));
    }
}
