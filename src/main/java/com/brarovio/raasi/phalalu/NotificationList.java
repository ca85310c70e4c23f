/*
 * Shows stored notifications from a local SQLite table as a list, newest first, and lets the user
 * mark rows to delete them or copy them into a saved table. loadNotifications reads the table into
 * parallel structures (notificationData, notificationIds, closedFlags, checkedFlags) indexed by
 * list position, and the adapter reads these when drawing rows. Toolbar items switch on a
 * selection mode in which row and checkbox taps build selectedIdFilter, a string of " or id='N'"
 * clauses. The delete and save items pass that string to showConfirmDialog, which runs the SQL and
 * resets the mode. Outside selection mode, tapping a row marks it read and opens it in another
 * activity; menu handling needs optionsMenu set by onCreateOptionsMenu first.
 */
package com.brarovio.raasi.phalalu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.rasi.callbacks.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationList extends AppCompatActivity {
/**
 * Table that holds received notifications; every query against it in this class builds its SQL
 * from this name.
 */
public String tableName="noti_cal";
    public SQLiteDatabase database;
public ListView listView;

    public RelativeLayout emptyView;
    public LayoutInflater inflater;
/**
 * One map per row, in the order loadNotifications reads them (id descending); a position in this
 * list is also the index into notificationIds, closedFlags and checkedFlags.
 */
public ArrayList<HashMap<String,Object>>notificationData;
    public NotificationAdapter adapter;
    public LinearLayout adsLayout;
    /**
     * Parallel arrays sized to the row count: the ids feed the select-all filter, and the isclose
     * values pick each row's background colour.
     */
    public int[] notificationIds,closedFlags;
    public Menu optionsMenu = null;
    /**
     * Accumulates one " or id='N'" clause per checked row, e.g. checking ids 7 then 3 gives " or
     * id='7' or id='3'"; an empty string means nothing is selected and the delete and save items
     * do nothing.
     */
    public String selectedIdFilter = "";
    /**
     * Checked state by list position; it is reallocated as all false whenever selection mode
     * starts, is cleared or is left.
     */
    public boolean[] checkedFlags;
    /**
     * selectionMode shows the checkboxes and turns row taps into toggles; allChecked makes delete
     * and save act on the whole table rather than the filtered ids. noneChecked is reset alongside
     * the others but never read in this class.
     */
    public Boolean selectionMode = false, noneChecked = false, allChecked = false;
    public HttpHelper prefs;
/**
 * Set to 1 when the last load found no rows; while it is 1 the items that enter selection mode do
 * nothing.
 */
public int isEmpty=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationlist);
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = new HttpHelper();

        // The database and both tables are created before loadNotifications runs, so the first
        // query finds the table on a fresh install.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
        // notify_saved keeps its own uid key plus the source id, so the save path can check by id
        // whether a notification was already copied.
        database.execSQL("CREATE TABLE IF NOT EXISTS notify_saved (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,id integer,title VARCHAR,message VARCHAR);");

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setTitle("Notification");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Notification");
        // emptyView and listView must be assigned before loadNotifications, which toggles their
        // visibility.
        emptyView=(RelativeLayout)findViewById(R.id.txtNoNotification);
        listView = (ListView) findViewById(R.id.listView1);
        loadNotifications();
        adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        TextView tv = (TextView) findViewById(R.id.ads_text);
    }

    @Override
    public void onPause() {
        // The shared banner in MainActivity may be null; it is paused only when present and
        // resumed again in onResume.
        if (MainActivity.bottomBanner != null) {
            MainActivity.bottomBanner.pause();
        }
        super.onPause();
    }

    /**
     * Builds one confirmation dialog for both actions: saveornot 0 means delete and any other
     * value means save; all 0 means act on the ids in marked, any other value means every row. The
     * yes button does the work and then resets selection mode, while the no button only dismisses.
     */
    public void showConfirmDialog(String marked,int all,int saveornot) {
        // Final copies let the anonymous click listener below read the arguments.
        final String marked1=marked;
        final int saveornt=saveornot;
        final int altype=all;
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

        dialog.setContentView(R.layout.alert_dia);
        CardView cnclCard = (CardView) dialog.findViewById(R.id.cancel_card);
        AppCompatTextView dialogTxt = (AppCompatTextView) dialog.findViewById(R.id.textt);
        AppCompatButton dRButton = (AppCompatButton) dialog.findViewById(R.id.btnSend);
        AppCompatButton dLButton = (AppCompatButton) dialog.findViewById(R.id.btncancel);
        cnclCard.setVisibility(View.VISIBLE);
        // Default prompt for deleting the marked rows; the branches below replace it for the other
        // three combinations of the two flags.
        String txt = "ఎంచుకున్న పోస్ట్ను తొలగించాలా?";
                dRButton.setText("అవును");
                dLButton.setText("కాదు");
        if(saveornt==0) {
            if(altype != 0) {
                txt ="మీరు అన్ని నోటిఫికేషన్లను తొలగించాలనుకుంటున్నారా?";
            }

        }else
        {
            if(altype != 0) {
                txt ="అన్ని నోటిఫికేషన్లను సేవ్ చేయాలనుకుంటున్నారా?";
            } else {
                txt ="ఎంచుకున్న పోస్ట్ను సేవ్ చేయాలా?";
            }
        }

        dialogTxt.setText(txt);
        dRButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before either action, with a key made of "imgURL" followed by the whole
                // filter string.
                prefs.remove(NotificationList.this,"imgURL"+marked1);
                if (saveornt == 0) {
                    try {
                        if(altype==0) {
                            // drop the leading " or " from the id filter
                            database.execSQL("delete from " + tableName + " where "+marked1.substring(4));
                        }else
                        {
                            // With allChecked set, every row of the table is removed and the
                            // filter string is not used.
                            database.execSQL("delete from " + tableName +" ");
                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    Cursor c = null;
                    try{
                        if(altype==0) {
                            // The filter loses its leading " or " as in the delete branch, e.g. "
                            // or id='7' or id='3'" becomes "id='7' or id='3'".
                            c = database.rawQuery("select * from " + tableName + " where  "+marked1.substring(4), null);
                        }else
                        {
                            c = database.rawQuery("select * from " + tableName, null);
                        }


                        // For each selected row it first looks up notify_saved by id and inserts
                        // only when nothing is found, so saving the same notification twice still
                        // leaves a single copy.
                        if (c.getCount() != 0) {
                            for (int i = 0; i < c.getCount(); i++) {
                                c.moveToPosition(i);
                                Cursor cursor1 = database.rawQuery("select * from notify_saved where id = '" + c.getString(c.getColumnIndexOrThrow("id")) + "'", null);

                                int found = cursor1.getCount();
                                cursor1.close();
                                if (found == 0) {

                                    // The saved copy stores bm as its title plus the message; the
                                    // "" + prefix turns a null column into the text "null".
                                    database.execSQL("INSERT INTO notify_saved(id,title,message) values (?,?,?);", new Object[]{"" + c.getString(c.getColumnIndexOrThrow("id")), "" + c.getString(c.getColumnIndexOrThrow("bm")), "" + c.getString(c.getColumnIndexOrThrow("message"))});

                                }
                            }
                        }
                        // The success dialog is shown after the copy loop, including when the
                        // query matched no rows.
                        showFavouriteDialog();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released even when an insert throws
                        // SQLException.
                        c.close();
                    }

                }



             // Whichever action ran, the selection items are hidden and all selection state
             // cleared, returning the screen to normal mode; this needs optionsMenu to be set.
             MenuItem m_delete = (MenuItem) optionsMenu.findItem(R.id.action_delete);
                    MenuItem m_save = (MenuItem) optionsMenu.findItem(R.id.action_save);
                    MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);
                    MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
                    m_delete.setVisible(false);
                    m_no.setVisible(false);
                    m_all.setVisible(false);
                    m_save.setVisible(false);
                    selectedIdFilter = "";
                    selectionMode = false;
                    noneChecked = false;
                    allChecked = false;

                    // A delete changes the table, so the list is reloaded from it; a save leaves
                    // the rows as they are, so a redraw is enough to hide the checkboxes.
                    if(saveornt==0) {

                        loadNotifications();
                    }else
                    {

                        adapter.notifyDataSetChanged();
                    }

                dialog.dismiss();
            }
        });

        dLButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();

        // The banner is resumed and shown in adsLayout when MainActivity holds one; otherwise the
        // ad area is hidden so it takes no space.
        if (MainActivity.bottomBanner != null) {
            MainActivity.bottomBanner.resume();
            MainActivity.showBannerAd(adsLayout);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Reuses the confirm dialog's layout but hides the cancel card and gives both buttons a plain
     * dismiss; it is shown after notifications are copied into notify_saved, with a fixed message.
     */
    public void showFavouriteDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

        dialog.setContentView(R.layout.alert_dia);
        dialog.setCancelable(true);
        CardView cnclCard = (CardView) dialog.findViewById(R.id.cancel_card);
        AppCompatButton dRButton = (AppCompatButton) dialog.findViewById(R.id.btnSend);
        AppCompatButton dLButton = (AppCompatButton) dialog.findViewById(R.id.btncancel);
        AppCompatTextView dialogTxt = (AppCompatTextView) dialog.findViewById(R.id.textt);
        cnclCard.setVisibility(View.GONE);
        dRButton.setText("అలాగే");
        dialogTxt.setText("\u0c08 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c02 \u0c38\u0c47\u0c35\u0c4d \u0c1a\u0c47\u0c2f\u0c2c\u0c21\u0c3f\u0c02\u0c26\u0c3f. \u0c38\u0c47\u0c35\u0c4d \u0c1a\u0c47\u0c38\u0c3f\u0c28 \u0c38\u0c2e\u0c3e\u0c1a\u0c3e\u0c30\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c2e\u0c33\u0c4d\u0c32\u0c40 \u0c1a\u0c42\u0c21\u0c1f\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c39\u0c4b\u0c2e\u0c4d\u200c\u0c2a\u0c47\u0c1c\u0c40\u0c32\u0c4b\u0c28\u0c3f  Favourite Notification \u0c2c\u0c1f\u0c28\u0c4d \u0c15\u0c4d\u0c32\u0c3f\u0c15\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f.");
        dRButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dLButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Reads every row newest first and rebuilds notificationData, notificationIds, closedFlags and
     * checkedFlags together, so they keep the same length and stay aligned by position. With no
     * rows only the empty view is shown, and the previous arrays and adapter are left as they
     * were.
     */
    public void loadNotifications(){
        final Cursor c = database.rawQuery("select * from " + tableName +" order by id desc ", null);

        if (c.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // isEmpty gates the toolbar items that start selection mode.
            isEmpty=1;
        } else {
            isEmpty=0;
            emptyView.setVisibility(View.GONE);
            notificationData = new ArrayList<HashMap<String, Object>>();
            notificationIds = new int[c.getCount()];
            closedFlags = new int[c.getCount()];
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);
                notificationIds[i] = c.getInt(c
                        .getColumnIndexOrThrow("id"));
                closedFlags[i] = c.getInt(c
                        .getColumnIndexOrThrow("isclose"));
                // Map keys differ from the column names: id is stored as "idd", time as "msgTime",
                // date as "msgdate", type as "msgType" and url as "urll", and the adapter and
                // click handlers read these keys. Every value is stored as a string.
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("idd", "" + c.getInt(c
                        .getColumnIndexOrThrow("id")));
                item.put("title", "" + c.getString(c
                        .getColumnIndexOrThrow("title")));
                item.put("isclose", "" + c.getInt(c.getColumnIndexOrThrow("isclose")));
                item.put("msgTime", "" + c.getString(c
                        .getColumnIndexOrThrow("time")));
                item.put("msgdate", "" + c.getString(c.getColumnIndexOrThrow("date")));
                item.put("message", ""
                        + c.getString(c
                        .getColumnIndexOrThrow("message")));
                item.put("bm", "" + c.getString(c
                        .getColumnIndexOrThrow("bm")));
                item.put("msgType", "" + c.getString(c
                        .getColumnIndexOrThrow("type")));
                item.put("ntype", "" + c.getString(c.getColumnIndexOrThrow("ntype")));
                item.put("urll", "" + c.getString(c.getColumnIndexOrThrow("url")));
                // "ismarkk" always starts at "0" and is not read in this class.
                item.put("ismarkk", "0");
                notificationData.add(item);
            }

            // Fresh all-false flags, one per row, so getView can index them by position.
            checkedFlags = new boolean[notificationData.size()];
            adapter = new NotificationAdapter(this,
                    R.layout.notificationitem, notificationData);
            listView.setAdapter(adapter);
        }
        c.close();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored so later handlers can call findItem on it to show and hide the selection items.
        optionsMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar, menu);

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        // Closes the database opened in onCreate.
        database.close();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Enters selection mode for deleting: shows the delete and select-all items, hides save
        // and clear-selection, and clears every check. When the list is empty it only returns
        // true.
        if (id == R.id.action_delnoti) {
            if(isEmpty==0) {
                MenuItem m_delete = (MenuItem) optionsMenu.findItem(R.id.action_delete);
                MenuItem m_save = (MenuItem) optionsMenu.findItem(R.id.action_save);
                MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
                MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);
                m_delete.setVisible(true);
                m_save.setVisible(false);
                m_no.setVisible(false);
                m_all.setVisible(true);
                selectedIdFilter = "";
                selectionMode = true;
                noneChecked = false;
                allChecked = false;
                checkedFlags = new boolean[notificationData.size()];
                for (int i = 0; i < notificationData.size(); i++) {

                    checkedFlags[i] = false;

                }
                adapter.notifyDataSetChanged();
            }
            return true;
        }

        // Acts only when at least one id is selected; allChecked picks the delete-all path (all=1)
        // over deleting just the filtered ids.
        if (id == R.id.action_delete) {
            if (!selectedIdFilter.equals("")){
                if(allChecked){
                    showConfirmDialog(selectedIdFilter,1,0);
                }else
                {
                    showConfirmDialog(selectedIdFilter,0,0);
                }
            }
            return true;
        }

        // Same as entering delete mode, but shows the save item instead of delete.
        if (id == R.id.action_savenoti) {
            if(isEmpty==0) {
                MenuItem m_delete = (MenuItem) optionsMenu.findItem(R.id.action_delete);
                MenuItem m_save = (MenuItem) optionsMenu.findItem(R.id.action_save);
                MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
                MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);
                m_delete.setVisible(false);
                m_save.setVisible(true);
                m_no.setVisible(false);
                m_all.setVisible(true);
                selectedIdFilter = "";
                selectionMode = true;
                noneChecked = false;
                allChecked = false;
                checkedFlags = new boolean[notificationData.size()];
                for (int i = 0; i < notificationData.size(); i++) {

                    checkedFlags[i] = false;

                }
                adapter.notifyDataSetChanged();
            }
            return true;
        }

        // Save counterpart of action_delete: saveornot is 1, and all is 1 when every row is
        // checked.
        if (id == R.id.action_save) {
            if (!selectedIdFilter.equals("")){
                if(allChecked){
                    showConfirmDialog(selectedIdFilter,1,1);
                }else
                {
                    showConfirmDialog(selectedIdFilter,0,1);
                }

            }
            return true;
        }
        // Clears every check but stays in selection mode, swapping the clear item back for
        // select-all.
        if (id == R.id.action_no) {
            MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);
            MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
            m_no.setVisible(false);
            m_all.setVisible(true);
            selectedIdFilter = "";
            allChecked = false;
            selectionMode = true;
            noneChecked = false;
            checkedFlags = new boolean[notificationData.size()];
            for (int i = 0; i < notificationData.size(); i++) {

                checkedFlags[i] = false;

            }
            adapter.notifyDataSetChanged();
            return true;
        }
        // Builds the filter from every loaded id, e.g. ids 9, 8 and 5 give " or id='9' or id='8'
        // or id='5'", checks every row and sets allChecked, so delete and save then take their
        // all-rows path.
        if (id == R.id.action_all) {
            MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
            MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);
            m_no.setVisible(true);
            m_all.setVisible(false);
            selectedIdFilter = "";
            for (int i = 0; i < notificationIds.length; i++) {
                selectedIdFilter = selectedIdFilter + " or id='" + notificationIds[i] + "'";
            }
            selectionMode = true;
            allChecked = true;
            noneChecked = false;
            checkedFlags = new boolean[notificationData.size()];
            for (int i = 0; i < notificationData.size(); i++) {

                checkedFlags[i] = true;

            }
            adapter.notifyDataSetChanged();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first leaves selection mode, hiding its items and clearing all state and checks;
        // only a back press outside selection mode finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectionMode) {
                MenuItem m_delete = (MenuItem) optionsMenu.findItem(R.id.action_delete);
                MenuItem m_save = (MenuItem) optionsMenu.findItem(R.id.action_save);
                MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
                MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);
                m_delete.setVisible(false);
                m_all.setVisible(false);
                m_no.setVisible(false);
                m_save.setVisible(false);
                selectedIdFilter = "";
                selectionMode = false;
                noneChecked = false;
                allChecked = false;
                checkedFlags = new boolean[notificationData.size()];
                adapter.notifyDataSetChanged();

            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * ArrayAdapter over notificationData that draws each row from the activity's arrays and
     * handles row and checkbox taps by updating selectedIdFilter, checkedFlags and the select-all
     * and clear items.
     */
    public class NotificationAdapter extends
            ArrayAdapter<HashMap<String, Object>> {
        /**
         * Reassigned on every getView call to the holder of the row being bound.
         */
        public NotificationAdapter.ViewHolder holder;

        public NotificationAdapter(Context context, int layoutResourceId,
                                   ArrayList<HashMap<String, Object>> data) {
            super(context, layoutResourceId, data);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            // Inflates the row and caches its child views in a ViewHolder tag only for a new row;
            // recycled rows reuse their tag.
            if (row == null) {
                row = inflater.inflate(R.layout.notificationitem, null);

                holder = new NotificationAdapter.ViewHolder();
                holder.titleView = (TextView) row.findViewById(R.id.textView1);
                holder.timeView =(TextView) row.findViewById(R.id.time_txt);
                holder.dateView = (TextView)row.findViewById(R.id.date_txt);
                holder.countView=(TextView)row.findViewById(R.id.cunt);
                holder.checkBox = (AppCompatCheckBox) row.findViewById(R.id.checkk);

                row.setTag(holder);
            } else {
                holder = (NotificationAdapter.ViewHolder) row.getTag();

            }
            // Checkbox visibility follows selectionMode, so calling notifyDataSetChanged after
            // changing the mode shows or hides the box on every row.
            if (selectionMode == false){
                holder.checkBox.setVisibility(View.GONE);
            }else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            // Restores the stored state, since a recycled row's checkbox may still show another
            // position's value.
            holder.checkBox.setChecked(checkedFlags[position]);
            // Shows a 1-based counter: position 0 displays "1".
            holder.countView.setText("" + (position + 1));
            holder.titleView.setText(notificationData.get(position).get("bm") + "");
            holder.timeView.setText(notificationData.get(position).get("msgTime") + "");
            holder.dateView.setText(notificationData.get(position).get("msgdate") + "");

            // Set again on each bind so the listener captures the current position; a toggle adds
            // or removes this row's clause and then updates the select-all and clear items.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allChecked = false;

                    MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
                    MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);

                    if (((CheckBox) v).isChecked()) {
                        checkedFlags[position] = true;
                        selectedIdFilter = selectedIdFilter + " or id='" + notificationData.get(position).get("idd") + "'";
                    } else {
                        checkedFlags[position] = false;
                        // replace removes every occurrence of the clause, so all copies of this
                        // row's id leave the filter at once.
                        selectedIdFilter = selectedIdFilter.replace(" or id='" + notificationData.get(position).get("idd") + "'", "");

                    }
                    // Scans for any unchecked row: if one exists, select-all stays offered; if
                    // every flag is true, the selection counts as all checked and the clear item
                    // is offered instead.
                    boolean anyfalse = false;
                    for (int i = 0; i < checkedFlags.length; i++) {
                        if (!checkedFlags[i]) {
                            anyfalse = true;
                            break;
                        }
                    }
                    if (anyfalse == true) {
                        m_no.setVisible(false);
                        m_all.setVisible(true);
                    } else {
                        allChecked = true;
                        m_no.setVisible(true);
                        m_all.setVisible(false);
                    }
                }
            });
            // Rows with isclose 1 get a white background and any other value the tinted colour, so
            // rows not yet opened stand out.
            row.setBackgroundColor(Color.parseColor((closedFlags[position]==1 ? "#FFFFFF": "#B2DFDB")));

            // In selection mode a tap on the row toggles its checkbox just as tapping the box
            // does; otherwise the tap opens the notification.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allChecked = false;

                    // The visibility of the checkbox stands in for selectionMode here.
                    if (holder.checkBox.getVisibility() == View.VISIBLE) {
                        MenuItem m_all = (MenuItem) optionsMenu.findItem(R.id.action_all);
                        MenuItem m_no = (MenuItem) optionsMenu.findItem(R.id.action_no);

                        AppCompatCheckBox cb = (AppCompatCheckBox) v.findViewById(R.id.checkk);
                        if (!cb.isChecked()) {
                            cb.setChecked(true);
                            checkedFlags[position] = true;
                            selectedIdFilter = selectedIdFilter + " or id='" + notificationData.get(position).get("idd") + "'";
                        } else {
                            cb.setChecked(false);
                            checkedFlags[position] = false;
                            selectedIdFilter = selectedIdFilter.replace(" or id='" + notificationData.get(position).get("idd") + "'", "");

                        }

                        boolean anyfalse = false;
                        for (int i = 0; i < checkedFlags.length; i++) {
                            if (!checkedFlags[i]) {
                                anyfalse = true;
                                break;
                            }
                        }
                        if (anyfalse == true) {
                            m_no.setVisible(false);
                            m_all.setVisible(true);
                        } else {
                            allChecked = true;
                            m_no.setVisible(true);
                            m_all.setVisible(false);
                        }
                    } else {
                        int idd = Integer.parseInt(""
                                + notificationData.get(position).get("idd"));
                        // Marks the row as read both in memory and in the table, so the background
                        // changes at once and stays that way after the next load.
                        closedFlags[position] = 1;
                        database.execSQL("update " + tableName +" set isclose='1' where id='"
                                + notificationData.get(position).get("idd") + "'");
                        adapter.notifyDataSetChanged();
                        // Opens the full text, passing the message and the bm value as the title.
                        Intent intent = new Intent(NotificationList.this, NotificationTextActivity.class);
                        intent.putExtra("message", (String) notificationData.get(position).get("message"));
                        intent.putExtra("title", (String) notificationData.get(position).get("bm"));
                        startActivity(intent);
                    }

                }
            });
            return row;
        }

        /**
         * Caches a row's child views so getView does not repeat findViewById when a row is
         * recycled.
         */
        public class ViewHolder {
            public TextView titleView, timeView, dateView, countView;
            public AppCompatCheckBox checkBox;


        }
    }
}
