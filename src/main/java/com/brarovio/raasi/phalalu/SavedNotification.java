/*
 * Shows the rows of a local SQLite table, notify_saved, as a list with the newest first, and lets
 * the user select rows and delete them. loadNotifications reads the table into items and the
 * parallel ids, titles and messages arrays, then refreshes the adapter. The adapter binds each row
 * from items and from checkedStates. The menu handlers and the row handlers share the selection
 * string, checkedStates and the mode flags, and each handler shows or hides the same three menu
 * items. Those handlers call menu.findItem, so they rely on onCreateOptionsMenu having run first.
 * Tapping a row outside selection mode opens NotificationTextActivity with request code 100, and
 * the list reloads when it returns.
 */
package com.brarovio.raasi.phalalu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.rasi.callbacks.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedNotification extends AppCompatActivity {
    public LayoutInflater inflater;
    public SQLiteDatabase database;
    public NotificationAdapter adapter;
    public ListView listView;
    /**
     * Stays null until onCreateOptionsMenu stores the inflated menu; every handler below that
     * looks up menu items depends on that having happened.
     */
    public Menu menu=null;
    public HttpHelper prefs;
    public ArrayList<HashMap<String, Object>> items;
    /**
     * Holds the uid of each row in display order (uid descending), in step with titles, messages
     * and items; "select all" builds its selection from these values.
     */
    public int[] ids;
    public String[] titles;
    public String[] messages;
    // SQL condition built as " or uid='x'" fragments; the leading " or " is stripped before use
    public String selection = "";
    /**
     * One flag per row index of items. It is recreated at each reload and at each mode change, so
     * its length always matches the item count the adapter indexes with.
     */
    public boolean[] checkedStates;
    public LinearLayout adsLayout;
    public RelativeLayout emptyView;
    /**
     * selectionMode controls whether the adapter shows checkboxes. allSelected decides whether
     * Delete clears the whole table or only the selected uids.
     */
    public Boolean selectionMode = false, noneSelected = false, allSelected = false;
    /**
     * Set to 1 by loadNotifications when the table has no rows and to 0 otherwise; entering
     * selection mode is only allowed when it is 0.
     */
    public int emptyState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationlist);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = new HttpHelper();

        // This one handle serves every query in the activity and is closed in onDestroy.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // uid is the only unique key, so deletes select by uid; id is stored as given and may repeat.
        String query = "CREATE TABLE IF NOT EXISTS notify_saved (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,id integer,title VARCHAR,message VARCHAR" + ");";
        database.execSQL(query);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setTitle("Favourite");
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Favourite");

        emptyView = (RelativeLayout) findViewById(R.id.txtNoNotification);
        listView = (ListView) findViewById(R.id.listView1);
        items = new ArrayList<HashMap<String, Object>>();
        // The adapter wraps this same items list, so refilling items and then calling
        // notifyDataSetChanged updates the list without a new adapter.
        adapter = new NotificationAdapter(this, R.layout.notificationitem, items);
        listView.setAdapter(adapter);

        // Has to run after emptyView and listView are looked up above, because loadNotifications
        // toggles their visibility.
        loadNotifications();
        // onResume uses this layout to attach the shared banner; onResume runs after onCreate, so
        // the lookup is done by then.
        adsLayout = findViewById(R.id.ads_lay);
        TextView noAds = findViewById(R.id.ads_text);
    }

    // mode 0 deletes the selected rows, any other mode deletes all rows
    public void showDeleteDialog(final String selectionIds, final int mode) {
        final Dialog dialog = new Dialog(SavedNotification.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.alert_dia);
        CardView cancelCard = (CardView) dialog.findViewById(R.id.cancel_card);
        TextView text = (AppCompatTextView) dialog.findViewById(R.id.textt);
        Button yesButton = (AppCompatButton) dialog.findViewById(R.id.btnSend);
        Button noButton = (AppCompatButton) dialog.findViewById(R.id.btncancel);
        cancelCard.setVisibility(View.VISIBLE);
        yesButton.setText("అవును");
        noButton.setText("కాదు");
        // The prompt text and the SQL that the yes button runs are both chosen by mode, so the
        // wording always matches the kind of delete.
        if (mode == 0)
            text.setText("ఎంచుకున్న పోస్ట్ను తొలగించాలా?");
        else
            text.setText("మీరు అన్ని నోటిఫికేషన్లను తొలగించాలనుకుంటున్నారా?");
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The key is "imgURL" followed by the whole selection string, for example "imgURL
                // or uid='5'" when only uid 5 is selected.
                prefs.remove(SavedNotification.this, "imgURL" + selectionIds);

                // selectionIds must start with " or ", which substring(4) removes; an empty string
                // would throw here, so callers pass it only when non-empty. The match is on the
                // unique uid column, so only the ticked rows are deleted.
                if (mode == 0)
                    database.execSQL("delete from notify_saved where " + selectionIds.substring(4) + "");
                else
                    database.execSQL("delete from notify_saved ");

                // After deleting, the selection items are hidden and all selection state is reset
                // before the reload, so the list is redrawn without checkboxes.
                MenuItem delete = menu.findItem(R.id.action_delete);
                MenuItem no = menu.findItem(R.id.action_no);
                MenuItem all = menu.findItem(R.id.action_all);

                delete.setVisible(false);
                no.setVisible(false);
                all.setVisible(false);
                selection = "";
                selectionMode = false;
                noneSelected = false;
                allSelected = false;
                // If the delete left the table empty, loadNotifications only swaps in the empty
                // view and leaves items as they were, hidden behind it.
                loadNotifications();
                dialog.dismiss();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    public void loadNotifications() {

        // uid autoincrements, so descending uid order puts the most recently saved rows first.
        Cursor cursor = database.rawQuery("select * from notify_saved order by uid desc", null);

        if (cursor.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyState = 1;
        } else {
            emptyState = 0;
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // items, the arrays and checkedStates are rebuilt only when rows exist; on an empty table
        // they keep their previous contents.
        if (emptyState == 0) {
            items.clear();

            ids = new int[cursor.getCount()];
            titles = new String[cursor.getCount()];
            messages = new String[cursor.getCount()];
            for (int i = 0; cursor.getCount() > i; i++) {
                cursor.moveToPosition(i);
                // The row's uid is stored under "idd" and is what the selection fragments are
                // built from; the id column is not read here.
                ids[i] = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));
                titles[i] = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                messages[i] = cursor.getString(cursor.getColumnIndexOrThrow("message"));

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("idd", ids[i]);
                map.put("title", titles[i]);
                map.put("message", messages[i]);

                items.add(map);

            }
            // A fresh all-false array sized to the new row count keeps the adapter's
            // checkedStates[position] lookups in range after rows are removed.
            checkedStates = new boolean[items.size()];
            adapter.notifyDataSetChanged();
        }
        // The cursor is closed in both the empty and the non-empty case.
        cursor.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code used when a row is opened, so the list reloads on return
            // whatever the result code is.
            case 100:
                loadNotifications();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        // Kept so the menu and list handlers can look up action_delete, action_all and action_no
        // later.
        menu = m;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar, menu);
        MenuItem saved = menu.findItem(R.id.action_savenoti);
        MenuItem del = menu.findItem(R.id.action_delnoti);
        menu.findItem(R.id.action_save).setVisible(false);
        saved.setVisible(false);
        del.setTitle("Remove Favourite");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In selection mode, Back leaves selection mode and clears all ticks instead of closing
        // the screen; returning true consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectionMode) {
                MenuItem delete = menu.findItem(R.id.action_delete);
                MenuItem all = menu.findItem(R.id.action_all);
                MenuItem no = menu.findItem(R.id.action_no);
                delete.setVisible(false);
                all.setVisible(false);
                no.setVisible(false);
                selection = "";
                selectionMode = false;
                noneSelected = false;
                allSelected = false;
                checkedStates = new boolean[items.size()];
                adapter.notifyDataSetChanged();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.action_delete:
                // An empty selection means nothing is ticked, so Delete does nothing and
                // showDeleteDialog never calls substring on an empty string.
                if (!selection.equals("")) {
                    // Example: with uids 7 and 3 ticked, selection is " or uid='7' or uid='3'" and
                    // mode 0 deletes where "uid='7' or uid='3'". If every row is ticked, mode 1
                    // clears the whole table instead.
                    if (allSelected)
                        showDeleteDialog(selection, 1);
                    else
                        showDeleteDialog(selection, 0);
                }
                return true;
            case R.id.action_delnoti:
                // Selection mode starts only when the list has rows; it begins with nothing ticked
                // and shows Delete and All.
                if (emptyState == 0) {
                    MenuItem delete = menu.findItem(R.id.action_delete);
                    MenuItem all = menu.findItem(R.id.action_all);
                    MenuItem no = menu.findItem(R.id.action_no);
                    delete.setVisible(true);
                    all.setVisible(true);
                    no.setVisible(false);
                    selection = "";
                    selectionMode = true;
                    noneSelected = false;
                    allSelected = false;
                    checkedStates = new boolean[items.size()];

                    for (int i = 0; i < items.size(); i++) {
                        checkedStates[i] = false;

                    }
                    adapter.notifyDataSetChanged();
                }
                return true;
            case R.id.action_all:
                MenuItem delete = menu.findItem(R.id.action_delete);
                MenuItem all = menu.findItem(R.id.action_all);
                MenuItem no = menu.findItem(R.id.action_no);
                delete.setVisible(true);
                no.setVisible(true);
                all.setVisible(false);
                selection = "";
                // The selection is rebuilt from every displayed uid, e.g. uids 9, 8, 5 give " or
                // uid='9' or uid='8' or uid='5'", so it matches the all-true checkedStates set
                // below.
                for (int i = 0; i < ids.length; i++) {
                    selection += " or uid='" + ids[i] + "'";
                }

                selectionMode = true;
                noneSelected = false;
                allSelected = true;
                checkedStates = new boolean[items.size()];

                for (int i = 0; i < items.size(); i++) {
                    checkedStates[i] = true;

                }
                adapter.notifyDataSetChanged();

                return true;
            // "None" clears every tick and the selection but stays in selection mode, swapping the
            // None item back to All.
            case R.id.action_no:
                MenuItem delete1 = menu.findItem(R.id.action_delete);
                MenuItem no1 = menu.findItem(R.id.action_no);
                MenuItem all1 = menu.findItem(R.id.action_all);
                delete1.setVisible(true);
                all1.setVisible(true);
                no1.setVisible(false);
                selection = "";
                selectionMode = true;


                noneSelected = false;
                allSelected = false;
                checkedStates = new boolean[items.size()];

                for (int i = 0; i < items.size(); i++) {
                    checkedStates[i] = false;

                }

                adapter.notifyDataSetChanged();

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The banner is a static shared with MainActivity; it is paused here and resumed and
        // re-attached to this screen's adsLayout in onResume.
        if (MainActivity.bottomBanner != null)
            MainActivity.bottomBanner.pause();

        super.onPause();

    }

    @Override

    public void onResume() {
        super.onResume();
        if (MainActivity.bottomBanner != null) {
            MainActivity.bottomBanner.resume();
            MainActivity.showBannerAd(adsLayout);
        }

    }

    /**
     * Binds rows from the enclosing activity's items, checkedStates and selectionMode, and its
     * click handlers write straight back into selection and the flags.
     */
    public class NotificationAdapter extends ArrayAdapter<HashMap<String, Object>> {
        public ViewHolder holder;

        public NotificationAdapter(Context context, int layoutResourceId, ArrayList<HashMap<String, Object>> list) {
            super(context, layoutResourceId, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // New views are inflated without a parent, and their holder is cached in the tag so
            // recycled views skip the findViewById lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.notificationitem, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.textView1);
                TextView timeView = (TextView) view.findViewById(R.id.time_txt);
                holder.countView = (TextView) view.findViewById(R.id.cunt);
                holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkk);
                holder.buttonLayout = (LinearLayout) view.findViewById(R.id.but_lay);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            if (selectionMode == false) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);


            }
            // A recycled view keeps the checked state of whatever row it last showed, so the state
            // is set again from checkedStates on every bind.
            holder.checkBox.setChecked(checkedStates[position]);
            // Shows a 1-based position number, not the uid.
            holder.countView.setText("" + (position + 1));
            holder.titleView.setText("" + items.get(position).get("title"));

            holder.buttonLayout.setVisibility(View.GONE);

            // The listener is attached again on each bind, so it captures the position this view
            // currently shows.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean anyUnchecked = false;
                    // Cleared first, so unticking a single row takes the screen out of delete-all
                    // mode; it is set back to true below only if every flag is true.
                    allSelected = false;
                    MenuItem delete = menu.findItem(R.id.action_delete);
                    MenuItem all = menu.findItem(R.id.action_all);

                    MenuItem no = menu.findItem(R.id.action_no);
                    delete.setVisible(true);
                    if (((CheckBox) v).isChecked()) {
                        checkedStates[position] = true;
                        // Appends this row's uid fragment; together with the replace below, the
                        // selection string keeps one fragment per ticked row.
                        selection += " or uid='" + items.get(position).get("idd") + "'";

                    } else {
                        checkedStates[position] = false;
                        // replace drops this row's " or uid='x'" fragment.
                        selection = selection.replace(" or uid='" + items.get(position).get("idd") + "'", "");

                    }
                    // Any false flag shows All and hides None. Only when every flag is true is
                    // allSelected set and None shown instead of All.
                    for (int i = 0; i < checkedStates.length; i++) {
                        if (checkedStates[i] == false) {
                            anyUnchecked = true;
                            break;
                        }
                    }
                    if (anyUnchecked == true) {


                        no.setVisible(false);
                        all.setVisible(true);

                    } else {
                        allSelected = true;
                        no.setVisible(true);
                        all.setVisible(false);

                    }
                }
            });

            // The background is set on every bind so a recycled view always shows a white row.
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    allSelected = false;

                    // A visible checkbox marks selection mode, so the tap toggles the tick;
                    // otherwise the tap opens the notification text.
                    if (holder.checkBox.getVisibility() == View.VISIBLE) {
                        MenuItem delete = menu.findItem(R.id.action_delete);
                        MenuItem all = menu.findItem(R.id.action_all);
                        MenuItem no = menu.findItem(R.id.action_no);
                        delete.setVisible(true);
                        AppCompatCheckBox cb = (AppCompatCheckBox) v.findViewById(R.id.checkk);

                        // Tapping the row does the same as tapping the box: it flips the box and
                        // keeps checkedStates and selection in step.
                        if (!cb.isChecked()) {
                            cb.setChecked(true);
                            checkedStates[position] = true;
                            selection += " or uid='" + items.get(position).get("idd") + "'";

                        } else {
                            cb.setChecked(false);
                            checkedStates[position] = false;

                            // The closing quote in the fragment keeps this match exact, so
                            // removing " or uid='1'" leaves " or uid='11'" untouched.
                            selection = selection.replace(" or uid='" + items.get(position).get("idd") + "'", "");


                        }

                        boolean anyUnchecked = false;
                        for (int i = 0; i < checkedStates.length; i++) {
                            if (checkedStates[i] == false) {
                                anyUnchecked = true;
                                break;
                            }

                        }
                        if (anyUnchecked == true) {


                            no.setVisible(false);
                            all.setVisible(true);

                        } else {
                            allSelected = true;
                            no.setVisible(true);
                            all.setVisible(false);

                        }


                    } else {
                        // Passes the stored message and title; the request code 100 makes
                        // onActivityResult reload the list on return.
                        Intent intent = new Intent(SavedNotification.this, NotificationTextActivity.class);
                        intent.putExtra("message", (String) items.get(position).get("message"));
                        intent.putExtra("title", (String) items.get(position).get("title"));
                        startActivityForResult(intent, 100);
                    }

                }

            });

            return view;
        }

        /**
         * Caches the views of one row layout: the title, the position number, the selection
         * checkbox and a button bar that getView always hides.
         */
        public class ViewHolder {
            public TextView titleView, countView;
            public LinearLayout buttonLayout;

            public AppCompatCheckBox checkBox;
        }
    }
}
