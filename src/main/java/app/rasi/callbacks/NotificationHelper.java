/*
 * Builds and posts notifications on one channel with the id "default", which the constructor
 * creates on Android O and later with the system notification sound. There are three entry points:
 * one opens a link, one draws custom RemoteViews layouts, and one uses standard styles and opens
 * an activity. Each picks a sound from soundPos, chooses between Notification.Builder (O and
 * later) and NotificationCompat.Builder (older releases), and branches on style "bt" versus
 * anything else. They share loadBitmap for images fetched from a URL, the two PendingIntent
 * factories and the lazily cached NotificationManager. Each entry point catches every exception
 * and prints it, so a failure drops that notification without reaching the caller.
 */
package app.rasi.callbacks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;

import com.brarovio.raasi.phalalu.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class NotificationHelper extends ContextWrapper {

    /**
     * Null until getNotificationManager() first fetches the system service; every later notify
     * call reuses the cached instance.
     */
    public NotificationManager notificationManager;
    /**
     * Stays null below Android O, where the constructor creates no channel.
     */
    public NotificationChannel channel = null;
    /**
     * The base context passed in; builders, intents and PendingIntents are created with it, while
     * resources and the package name are read through the ContextWrapper.
     */
    public Context context;
    /**
     * Index 0 is never read, because soundPos 0 selects the system notification sound. Any other
     * soundPos indexes this array directly, so soundPos 1 is sund_1.
     */
    public int[] soundResIds = new int[]{0, R.raw.sund_1};

    public NotificationHelper(Context base) {
        super(base);

        this.context = base;

        // Channels exist only from O on. Every builder in this class names the id "default" set
        // here, and releases before O ignore that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "default";
            String name = "Primary Channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            channel = new NotificationChannel(id, name, importance);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // On O and later the channel decides the sound, so the soundPos choice made in each
            // entry point takes effect only on the pre-O builders.
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(defaultUri, attributes);
            // Creating a channel whose id already exists, as every new helper does, does not reset
            // settings the user has changed for that channel.
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    /**
     * The pre-O builders use this bundled logo as the large icon instead of a downloaded image.
     */
    public final Bitmap loadDefaultBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.calendar_logo);
    }

    /**
     * Posts a notification whose tap opens link through an ACTION_VIEW intent. image is a URL used
     * for the large icon and, unless style is "bt", for the big picture. A null style throws a
     * NullPointerException, which the catch below prints, and no notification is posted.
     */
    public void showNotification(int id, String title, String image, String style, String link, int soundPos) {
        try {
            Uri defaultSound;
            // soundPos 0 selects the system default. soundPos 1 builds an android.resource URI
            // ending in the resource id of sund_1. Any other value throws
            // ArrayIndexOutOfBoundsException, which the catch below handles.
            if (soundPos == 0){
                defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else {
                defaultSound = Uri.parse("android.resource://com.brarovio.calendar.horoscope.panchangam.rasi.phalalu.tithi/" + soundResIds[soundPos]);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder;
                // "bt" gives a big-text layout with an empty body and the fixed summary string;
                // every other style value takes the big-picture branch.
                if (style.equals("bt")) {
                    // setGroup joins "" with the title, so notifications with equal titles share a
                    // group, and a null title becomes the group "null".
                    builder = new Notification.Builder(context, "default")
                            .setContentTitle(title)
                            .setContentText("")
                            .setContentIntent(createViewPendingIntent(link))
                            .setSmallIcon(R.drawable.noti_icon)
                            .setColor(Color.parseColor("#6460AA"))
                            .setLargeIcon(loadBitmap(image))
                            .setGroup("" + title)

                            .setStyle(new Notification.BigTextStyle()
                                    .setBigContentTitle(title)
                                    .setSummaryText("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41")
                                    .bigText(""))
                            .setAutoCancel(true);

                } else {
                    // This branch downloads image twice: once for the large icon and again inside
                    // buildBigPictureStyle.
                    builder = new Notification.Builder(context, "default")
                            .setContentTitle(title)
                            .setContentText("")
                            .setContentIntent(createViewPendingIntent(link))
                            .setSmallIcon(R.drawable.noti_icon)
                            .setColor(Color.parseColor("#6460AA"))
                            .setLargeIcon(loadBitmap(image))
                            .setGroup("" + title)
                            .setStyle(buildBigPictureStyle(title, "\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41", image))
                            .setAutoCancel(true);



                }
                // A builder holds one style, so on S and later this call replaces the big-text or
                // big-picture style chosen above.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setStyle(new Notification.DecoratedCustomViewStyle());
                }
                Notification notification = builder.build();
                // Posting again with the same id replaces the notification already shown under
                // that id.
                getNotificationManager().notify(id, notification);

            } else {
                // Below O there is no channel importance, so each builder sets PRIORITY_MAX and
                // attaches the soundPos sound itself.
                Notification notification;
                if (style.equals("bt")) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
                    builder.setSound(defaultSound);
                    builder.setSmallIcon(R.drawable.noti_icon);
                    builder.setColor(Color.parseColor("#6460AA"));
                    builder.setLargeIcon(loadDefaultBitmap());
                    builder.setAutoCancel(true);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setContentIntent(createViewPendingIntent(link));
                    builder.setContentTitle(title);
                    builder.setContentText("");
                    builder.setGroup("" + title);
                    // The content is empty, so the expanded view shows only the title and the
                    // fixed summary string.
                    builder.setStyle(buildBigTextStyle(title, "\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41", ""));

                    notification = builder.build();
                } else {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
                    builder.setSound(defaultSound);
                    builder.setSmallIcon(R.drawable.noti_icon);
                    builder.setColor(Color.parseColor("#6460AA"));
                    builder.setLargeIcon(loadDefaultBitmap());
                    builder.setAutoCancel(true);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setContentIntent(createViewPendingIntent(link));
                    builder.setContentTitle(title);
                    builder.setGroup("" + title);
                    builder.setContentText("");
                    // The big picture comes from image; a URL of five characters or fewer shows
                    // the bundled logo.
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.setBigContentTitle(title);
                    bigPictureStyle.bigPicture(loadBitmap(image));
                    builder.setStyle(bigPictureStyle);
                    notification = builder.build();
                }

                getNotificationManager().notify(id, notification);

            }
        }  catch (Exception e){
            // Catches everything thrown above, including bad soundPos indexes, a null style and
            // failures from the PendingIntent factories.
            System.out.println("exception not : "+e);
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification drawn from custom layouts. title2 fills the title in each layout,
     * button1_action is the image URL for the expanded layout unless the style is "bt", and a tap
     * opens cls through createActivityPendingIntent with title2 and body as extras.
     */
    public void showRemoteNotification(int noti_id, String title, String body, String button1_action, String notification_style, String title2, int soundPos, Class cls) {
        try {
            Uri defaultSound;
            if (soundPos == 0){
                defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else {
                defaultSound = Uri.parse("android.resource://com.brarovio.calendar.horoscope.panchangam.rasi.phalalu.tithi/" + soundResIds[soundPos]);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The collapsed notification_shown_st layout is built for both styles; only the
                // styles other than "bt" add notification_shown_bi as the expanded view.
                RemoteViews customView = new RemoteViews(getPackageName(),
                        R.layout.notification_shown_st);
                customView.setImageViewResource(R.id.image, R.drawable.calendar_logo);
                customView.setTextViewText(R.id.title, title2);
                Notification.Builder builder;
                if (notification_style.equals("bt")) {
                    builder = new Notification.Builder(context, "default")
                            .setSmallIcon(R.drawable.noti_icon)
                            .setColor(Color.parseColor("#6460AA"))
                            .setGroup("" + title)
                            .setCustomContentView(customView);
                } else {
                    RemoteViews customView2 = new RemoteViews(getPackageName(),
                            R.layout.notification_shown_bi);
                    customView2.setImageViewResource(R.id.image, R.drawable.calendar_logo);
                    customView2.setTextViewText(R.id.title, title2);
                    // Fills R.id.imgg with the downloaded image; a URL that is too short or cannot
                    // be fetched leaves the bundled logo there.
                    customView2.setImageViewBitmap(R.id.imgg, loadBitmap(button1_action));

                    builder = new Notification.Builder(context, "default")
                            .setSmallIcon(R.drawable.noti_icon)
                            .setGroup("" + title)
                            .setColor(Color.parseColor("#6460AA"))
                            .setCustomContentView(customView)
                            .setCustomBigContentView(customView2);

                }
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setStyle(new Notification.DecoratedCustomViewStyle());
                }
                Notification notification = builder.build();
                // Setting these fields after build() has the same effect as calling setAutoCancel
                // and setContentIntent on the builder.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.contentIntent = createActivityPendingIntent(title2, body, noti_id, cls);
                getNotificationManager().notify(noti_id, notification);
            } else {
                // Before O the same two layouts are used, with setContent supplying the collapsed
                // view.
                RemoteViews customViewSt = new RemoteViews(getPackageName(),
                        R.layout.notification_shown_st);
                customViewSt.setImageViewResource(R.id.image, R.drawable.calendar_logo);
                customViewSt.setTextViewText(R.id.title, title2);

                NotificationCompat.Builder builder;
                if (notification_style.equals("bt")) {
                    builder = new NotificationCompat.Builder(context, "default");
                    builder.setSmallIcon(R.drawable.noti_icon);
                    builder.setColor(Color.parseColor("#6460AA"));
                    builder.setGroup("" + title);
                    builder.setContent(customViewSt);
                } else {
                    RemoteViews customViewBi = new RemoteViews(getPackageName(),
                            R.layout.notification_shown_bi);
                    customViewBi.setImageViewResource(R.id.image, R.drawable.calendar_logo);
                    customViewBi.setTextViewText(R.id.title, title2);
                    customViewBi.setImageViewBitmap(R.id.imgg, loadBitmap(button1_action));

                    builder = new NotificationCompat.Builder(context, "default");
                    builder.setSmallIcon(R.drawable.noti_icon);
                    builder.setColor(Color.parseColor("#6460AA"));
                    builder.setGroup("" + title);
                    builder.setContent(customViewSt);
                    builder.setCustomBigContentView(customViewBi);
                }
                Notification notification = builder.build();

                // The sound is set on the built Notification: the DEFAULT_SOUND bit for soundPos
                // 0, otherwise the resource URI chosen above.
                if (soundPos == 0) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                } else {
                    notification.sound = defaultSound;
                }
                // The builder never set a priority, so the field is 0 here, and OR with
                // PRIORITY_MAX (2) gives 2.
                notification.priority |= Notification.PRIORITY_MAX;
                // Adds auto-cancel and the show-lights request to whatever flags build() produced,
                // without clearing any of them.
                notification.flags |= Notification.FLAG_AUTO_CANCEL |
                        Notification.FLAG_SHOW_LIGHTS;
                notification.contentIntent = createActivityPendingIntent(title2, body, noti_id, cls);
                getNotificationManager().notify(noti_id, notification);
            }
        } catch (Exception e){
            System.out.println("exception not : "+e);
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification that opens cls on tap, passing title2 and body as extras, using
     * standard styles. "bt" puts title2 as the big text under the fixed title string; any other
     * style shows title2 as the title and uses button1_action as the image URL.
     */
    public void showStyledNotification(int noti_id, String title, String body, String button1_action, String notification_style, String title2, int soundPos, Class cls) {
        try{
            Uri defaultSound;
            if (soundPos == 0){
                defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else {
                defaultSound = Uri.parse("android.resource://com.brarovio.calendar.horoscope.panchangam.rasi.phalalu.tithi/" + soundResIds[soundPos]);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder;
                Notification.Style notificationStyle;
                if (notification_style.equals("bt")) {
                    builder = new Notification.Builder(context, "default")
                            .setContentTitle("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41")
                            .setContentText("")
                            .setContentIntent(createActivityPendingIntent(title2, body, noti_id, cls))
                            .setSmallIcon(R.drawable.noti_icon)
                            .setColor(Color.parseColor("#6460AA"))
                            .setLargeIcon(loadBitmap(button1_action))
                            .setGroup("" + title);
                    notificationStyle = new Notification.BigTextStyle()
                            .setBigContentTitle("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41")
                            .setSummaryText("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41")
                            .bigText(title2);
                } else {
                    builder = new Notification.Builder(context, "default")
                            .setContentTitle(title2)
                            .setContentText("")
                            .setContentIntent(createActivityPendingIntent(title2, body, noti_id, cls))
                            .setSmallIcon(R.drawable.noti_icon)
                            .setColor(Color.parseColor("#6460AA"))
                            .setLargeIcon(loadBitmap(button1_action))
                            .setGroup("" + title);
                    // The fixed string becomes the expanded title and title2 becomes the summary;
                    // button1_action is downloaded again here, after the large icon.
                    notificationStyle = buildBigPictureStyle("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41",
                            title2,
                            button1_action);
                }
                // Auto-cancel is set here on the builder for both O-and-later branches, before any
                // S-level style replacement.
                builder.setStyle(notificationStyle).setAutoCancel(true);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setStyle(new Notification.DecoratedCustomViewStyle());
                }
                Notification notification = builder.build();
                getNotificationManager().notify(noti_id, notification);

            } else {
                // The pre-O branches use the logo as the large icon and carry the soundPos sound
                // on the builder.
                NotificationCompat.BigPictureStyle bigPictureStyle;
                NotificationCompat.Builder builder;

                Notification notification;
                if (notification_style.equals("bt")) {
                    builder = new NotificationCompat.Builder(context, "default");
                    builder.setSound(defaultSound);
                    builder.setSmallIcon(R.drawable.noti_icon);
                    builder.setColor(Color.parseColor("#6460AA"));
                    builder.setLargeIcon(loadDefaultBitmap());
                    builder.setAutoCancel(true);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setContentIntent(createActivityPendingIntent(title2, body, noti_id, cls));
                    builder.setContentTitle("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41");
                    builder.setContentText("");
                    builder.setGroup("" + title);
                    builder.setStyle(buildBigTextStyle("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41",
                            "\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41",
                            title2));

                    notification = builder.build();
                } else {
                    builder = new NotificationCompat.Builder(context, "default");
                    builder.setSound(defaultSound);
                    builder.setSmallIcon(R.drawable.noti_icon);
                    builder.setColor(Color.parseColor("#6460AA"));
                    builder.setLargeIcon(loadDefaultBitmap());
                    builder.setAutoCancel(true);
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                    builder.setContentIntent(createActivityPendingIntent(title2, body, noti_id, cls));
                    builder.setContentTitle(title2);
                    builder.setContentText("");
                    builder.setGroup("" + title);
                    bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.setBigContentTitle("\u0c30\u0c3e\u0c36\u0c3f \u0c2b\u0c32\u0c3e\u0c32\u0c41");
                    bigPictureStyle.bigPicture(loadBitmap(button1_action));
                    builder.setStyle(bigPictureStyle);

                    notification = builder.build();
                }

                // Uses noti_id, so a later call with the same id replaces this notification.
                getNotificationManager().notify(noti_id, notification);
            }

        } catch (Exception e){
            // Unlike the other two entry points, this catch prints only the stack trace.
            e.printStackTrace();
        }
    }


    /**
     * Starts from the bundled logo and swaps in the image at URL only when the string is longer
     * than 5 characters; for example, "abcde" keeps the logo. An IOException keeps the logo, a
     * stream that BitmapFactory cannot decode yields null, and a null URL throws a
     * NullPointerException to the caller's catch.
     */
    public final Bitmap loadBitmap(String URL) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_logo);
        if(URL.length() > 5) {
            try {
                URL url = new URL(URL);
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream stream = (InputStream) url.getContent()) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        } else return bitmap;
    }
    /**
     * Builds a PendingIntent that opens cls on top of its declared parent activities. The extras
     * carry title, message, the id under "idd" and the "noti_via" marker.
     */
    public PendingIntent createActivityPendingIntent(String title, String message, int id, Class cls) {
        Intent intent = new Intent(context, cls);
        // If cls is already in the task, CLEAR_TOP removes the activities above it instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        intent.putExtra("idd", id);
        intent.putExtra("noti_via", "noti_via");

        // Build the back stack from the parent activities declared for the target
        ArrayList<Intent> intents = new ArrayList<>();
        ComponentName component = new ComponentName(context, cls);
        // insertIndex is 0 because the list is still empty, so each parent found goes in front. If
        // cls has parent B and B has parent A, the list grows to [B], then [A, B], and becomes [A,
        // B, cls] once intent is added.
        int insertIndex = intents.size();
        try {
            while (true) {
                // Reads the parent declared in the manifest metadata; null means the root has been
                // reached and ends the walk.
                Intent parentIntent = NavUtils.getParentActivityIntent(context, component);
                if (parentIntent == null) {
                    break;
                }
                intents.add(insertIndex, parentIntent);
                component = parentIntent.getComponent();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // Rethrown unchecked; the catch blocks of the entry points catch it, so that
            // notification is not posted.
            throw new IllegalArgumentException(e);
        }
        intents.add(intent);
        // The millisecond clock truncated to int gives each call its own request code, so a new
        // PendingIntent does not overwrite an earlier notification's extras; only two calls within
        // the same millisecond collide.
        int requestCode = (int) System.currentTimeMillis();
        // From S on, one of mutable or immutable must be given; below S, UPDATE_CURRENT refreshes
        // the extras of any matching PendingIntent.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_MUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intentArray = intents.toArray(new Intent[0]);
        // Only the first intent gets the task flags, so the stack starts in a fresh task above
        // home and replaces any existing task of the app.
        intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        return PendingIntent.getActivities(context, requestCode, intentArray, flags, null);
    }

    /**
     * Wraps one ACTION_VIEW intent for link in the same getActivities form, so that single intent
     * also starts a fresh task.
     */
    public PendingIntent createViewPendingIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ArrayList<Intent> intents = new ArrayList<>();
        intents.add(intent);
        int requestCode = (int) System.currentTimeMillis();
        // The intent is implicit, so the PendingIntent must be immutable for no other app to fill it.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intentArray = intents.toArray(new Intent[0]);
        intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        return PendingIntent.getActivities(context, requestCode, intentArray, flags, null);
    }

    /**
     * Used only on the O-and-later paths; the pre-O code builds NotificationCompat.BigPictureStyle
     * inline.
     */
    public Notification.BigPictureStyle buildBigPictureStyle(String bigContentTitle, String summaryText, String URL) {
        Bitmap bitmap;
        bitmap = loadBitmap(URL);
        return new Notification.BigPictureStyle()
                .setBigContentTitle(bigContentTitle)
                .setSummaryText(summaryText)
                .bigPicture(bitmap);
    }

    /**
     * The compat counterpart, used only by the pre-O "bt" branches.
     */
    public NotificationCompat.BigTextStyle buildBigTextStyle(String BigContentTitle, String SummaryText, String Content) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(BigContentTitle);
        bigTextStyle.setSummaryText(SummaryText);
        bigTextStyle.bigText(Content);
        return bigTextStyle;
    }
    /**
     * The constructor calls this before any notify on O and later, so the manager is usually
     * cached before the first notification.
     */
    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }
}
