/*
 * Receives Firebase Cloud Messaging data messages, turns the payload map into a JSONObject and
 * hands it to showNotification, which branches on the payload's "type". The "normal" and "shown"
 * types add a row to the noti_cal table in the myDB SQLite database and use that row's id as the
 * notification id, opening NotificationTextActivity. The "install" and "promotion" types show a
 * notification with a time-based id and store nothing, and "home" opens MainActivity. A message is
 * dropped when both its title and its text match the last pair saved through HttpHelper, and any
 * notification is shown only while the "notiS_onoff" flag is set. onNewToken separately keeps the
 * latest messaging token in the "pref" preferences.
 */
package com.brarovio.raasi.phalalu;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.rasi.callbacks.NotificationHelper;
import app.rasi.callbacks.HttpHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
   public SQLiteDatabase database;
    public NotificationHelper notifier;
    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    public HttpHelper prefs;
    /**
     * Id of the row just inserted, read back by a query. It is used as the notification id, so a
     * "normal" or "shown" notification points at its stored row.
     */
    public int lastRowId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // Only data payloads are handled; a message without data entries does nothing here.
        if (remoteMessage.getData().size() > 0) {
            try {
                Log.e("Data Payload: ", remoteMessage.getData().toString());
                Map<String, String> params = remoteMessage.getData();
                // Every map entry becomes a string value, so the getString calls in
                // showNotification read them directly.
                JSONObject jsonObject = new JSONObject(params);
                Log.e("JSON_OBJECT", jsonObject.toString());

                showNotification(jsonObject);


            } catch (Exception e) {
                 e.printStackTrace();
                Log.e("Exception: ", e.getMessage());
            }
        }

    }



    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
Log.e(TAG, "sendRegistrationToServer: " + token);
        System.out.println("sendRegistrationToServer: "+token);
        // commit writes synchronously, so the token is stored before this callback returns.
        SharedPreferences.Editor pref =this.getSharedPreferences("pref", MODE_PRIVATE).edit();
        pref.putString("token", token);
        pref.commit();
    }






    // Stores the payload and shows the notification that matches its type
    public void showNotification(JSONObject json) {
        String message, title,date,time,bm,ntype,url,type,pac;
        // The int cast keeps only the low 32 bits of the millisecond clock, so the id may be
        // negative. It is used only for the types that are not stored.
        int id = (int) System.currentTimeMillis();

        // Lets this thread do disk or network access for the rest of the method without StrictMode
        // reporting it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
       this.notifier = new NotificationHelper(this);
        prefs = new HttpHelper();
        // Read on its own so that a missing "type" becomes "" instead of aborting. The other
        // fields are still parsed and the saved title/message pair is still updated, but no branch
        // matches.
        try {
            type=json.getString("type");
        } catch (JSONException e2) {
            e2.printStackTrace();
            type="";
        }
        // All of these keys are required for every type, "pac" included. One missing key throws
        // here, before the database is opened, and nothing is stored or shown.
        try {
           message = json.getString("message");
            title = json.getString("title");
            date=json.getString("date");
            time=json.getString("time");
            bm=json.getString("bm");
            ntype=json.getString("ntype");
            url=json.getString("url");
            pac=json.getString("pac");


            database = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);
            // isshow defaults to 0 and isclose is written as '0' by each insert; "pac" is never
            // stored.
            database.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
            String oldMessage= prefs.getString(getApplicationContext(),"old_msg");
            String oldTitle= prefs.getString(getApplicationContext(),"old_tit");
            // A message passes when either its text or its title differs from the last accepted
            // pair; a new text under the same title passes. The pair is saved before the type
            // branch, so even unmatched types or disabled notifications become the last seen pair.
            if(((!oldMessage.equals(message)) || (!oldTitle.equals(title))) ){
                prefs.saveString(getApplicationContext(),"old_msg",message);
                prefs.saveString(getApplicationContext(),"old_tit",title);
                if(type.equals("normal")) {
                    database.execSQL("INSERT INTO noti_cal(title,message,date,time,isclose,type,bm,ntype,url) "
                            + "values (?,?,?,?,'0','normal',?,?,?);",
                            new Object[]{title, message, date, time, bm, ntype, url});

                    prefs.putInt(this,"typee",0);

                    // The id on the last row of this query is taken as the id of the row just
                    // inserted.
                    Cursor cursor = database.rawQuery("select id from noti_cal", null);
                    cursor.moveToLast();
                    lastRowId = cursor.getInt(0);
                    cursor.close();
                    // The row is stored even when notifications are switched off, so it is kept
                    // without being shown.
                    if(prefs.getBoolean(MyFirebaseMessagingService.this,"notiS_onoff")) {
                        // An ntype other than "bt" or "bi" stores the row but shows nothing.
                        if (ntype.equals("bt")) {
                            notifier.showStyledNotification(lastRowId, title, message, url, "bt", bm, prefs.getInt(this, "sund_chk1"), NotificationTextActivity.class);

                        } else if (ntype.equals("bi")) {
                            notifier.showStyledNotification(lastRowId, title, message, url, "bi", bm, prefs.getInt(this, "sund_chk1"), NotificationTextActivity.class);

                        }
                    }
                }else if(type.equals("install")){
                    if(prefs.getBoolean(MyFirebaseMessagingService.this,"notiS_onoff")) {
                        // Always uses the "bi" style whatever ntype says, and passes the url but
                        // not the message text.
                        notifier.showNotification(id, title, url, "bi", bm, prefs.getInt(this, "sund_chk1"));

                    }
                }else if(type.equals("shown")) {
                    // Stored like "normal" but with type 'shown', and displayed through
                    // showRemoteNotification instead of showStyledNotification.
                    database.execSQL("INSERT INTO noti_cal(title,message,date,time,isclose,type,bm,ntype,url) "
                            + "values (?,?,?,?,'0','shown',?,?,?);",
                            new Object[]{title, message, date, time, bm, ntype, url});

                    prefs.putInt(this,"typee",0);


                    Cursor cursor = database.rawQuery("select id from noti_cal", null);
                    cursor.moveToLast();
                    lastRowId = cursor.getInt(0);
                    cursor.close();

                    if(prefs.getBoolean(MyFirebaseMessagingService.this,"notiS_onoff")) {

                        if (ntype.equals("bt")) {
                            notifier.showRemoteNotification(lastRowId, title, message, url, "bt", bm, prefs.getInt(this, "sund_chk1"), NotificationTextActivity.class);

                        } else if (ntype.equals("bi")) {
                            notifier.showRemoteNotification(lastRowId, title, message,url, "bi", bm, prefs.getInt(this, "sund_chk1"), NotificationTextActivity.class);

                        }
                    }
                } else if(type.equals("promotion")) {
                    // The promotion is shown only if no package named by "pac" is installed.
                    // NameNotFoundException is the not-installed signal.
                    PackageManager pm = getPackageManager();
                    boolean installed = false;
                    try {
                        pm.getPackageInfo(pac, PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }

                    if (!installed && prefs.getBoolean(MyFirebaseMessagingService.this,"notiS_onoff")) {
                        if (ntype.equals("bt")) {
                            notifier.showNotification(id, title, url, "bt", bm, prefs.getInt(this, "sund_chk1"));

                        } else if (ntype.equals("bi")) {
                            notifier.showNotification(id, title, url, "bi", bm, prefs.getInt(this, "sund_chk1"));

                        }
                    }

                }else if(type.equals("home") && prefs.getBoolean(MyFirebaseMessagingService.this,"notiS_onoff")) {
                    if (ntype.equals("bt")) {
                        notifier.showRemoteNotification(0, title, message, url, "bt", bm, prefs.getInt(this, "sund_chk1"), MainActivity.class);

                    } else if (ntype.equals("bi")) {

                        notifier.showRemoteNotification(0, title, message, url, "bi", bm, prefs.getInt(this, "sund_chk1"), MainActivity.class);

                    }
                }

            }
            // Every JSON read happens before the database is opened, so the JSONException path
            // never leaves it open.
            database.close();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

}
