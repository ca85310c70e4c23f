/*
 * Handles a tap on a star list item by matching the item's name against 27 fixed names. On a match
 * it saves a code from "1n" to "27n", in list order, under "rasii" and the name itself under
 * "rasii2" in the activity's prefs, then opens RasiphalaluMain. A name that matches none of them
 * does nothing: no prefs are written and no screen opens. The listener reaches the activity only
 * through the adapter that owns the item.
 */
package app.rasi.callbacks;

import android.content.Intent;
import android.view.View;

import com.brarovio.raasi.phalalu.RasiphalaluMain;
import com.brarovio.raasi.phalalu.StarListActivity;

import java.util.Objects;

public class RasiSelectClickListener implements View.OnClickListener {
    /**
     * The item whose name is matched on every tap; it is fixed at construction, so this listener
     * always reports the same item.
     */
    public final StarItem item;
    /**
     * The adapter is kept instead of the activity, whose reference is read from owner.activity at
     * click time.
     */
    public final StarListActivity.StarAdapter owner;

    /**
     * Stores both references as given; neither is checked for null here.
     */
    public RasiSelectClickListener(StarListActivity.StarAdapter owner,
                                   StarItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Throws NullPointerException when the adapter has no activity, before any prefs are
        // written.
        Objects.requireNonNull(this.owner.activity);
        StarListActivity activity = this.owner.activity;
        // Concatenating onto "" turns a null name into the text "null", which matches no branch,
        // so the method returns instead of throwing.
        String title = "" + this.item.name;
        // Every matching branch assigns it and the only other path returns, which Java's
        // definite-assignment rule needs before the launch.
        Intent intent;
        // Matching uses exact String.equals on the full text, so a name with extra spaces or a
        // different spelling or Unicode form falls through to the final else.
        if (title.equals("అశ్విని")) {
            // Example: tapping the first entry stores "1n" under "rasii" and that same name under
            // "rasii2"; both writes happen before RasiphalaluMain is started.
            activity.prefs.setString(activity, "rasii", "1n");
            activity.prefs.setString(activity, "rasii2", "అశ్విని");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("భరణి")) {
            activity.prefs.setString(activity, "rasii", "2n");
            activity.prefs.setString(activity, "rasii2", "భరణి");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("కృత్తిక")) {
            activity.prefs.setString(activity, "rasii", "3n");
            activity.prefs.setString(activity, "rasii2", "కృత్తిక");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("రోహిణి")) {
            activity.prefs.setString(activity, "rasii", "4n");
            activity.prefs.setString(activity, "rasii2", "రోహిణి");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("మృగశిర")) {
            activity.prefs.setString(activity, "rasii", "5n");
            activity.prefs.setString(activity, "rasii2", "మృగశిర");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("ఆరుద్ర")) {
            activity.prefs.setString(activity, "rasii", "6n");
            activity.prefs.setString(activity, "rasii2", "ఆరుద్ర");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("పునర్వసు")) {
            activity.prefs.setString(activity, "rasii", "7n");
            activity.prefs.setString(activity, "rasii2", "పునర్వసు");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("పుష్యమి")) {
            activity.prefs.setString(activity, "rasii", "8n");
            activity.prefs.setString(activity, "rasii2", "పుష్యమి");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("ఆశ్లేష")) {
            activity.prefs.setString(activity, "rasii", "9n");
            activity.prefs.setString(activity, "rasii2", "ఆశ్లేష");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("మఖ")) {
            activity.prefs.setString(activity, "rasii", "10n");
            activity.prefs.setString(activity, "rasii2", "మఖ");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("పూర్వ ఫల్గుణి")) {
            activity.prefs.setString(activity, "rasii", "11n");
            activity.prefs.setString(activity, "rasii2", "పూర్వ ఫల్గుణి");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("ఉత్తర ఫల్గుణి")) {
            activity.prefs.setString(activity, "rasii", "12n");
            activity.prefs.setString(activity, "rasii2", "ఉత్తర ఫల్గుణి");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("హస్త")) {
            activity.prefs.setString(activity, "rasii", "13n");
            activity.prefs.setString(activity, "rasii2", "హస్త");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("చిత్త")) {
            activity.prefs.setString(activity, "rasii", "14n");
            activity.prefs.setString(activity, "rasii2", "చిత్త");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("స్వాతి")) {
            activity.prefs.setString(activity, "rasii", "15n");
            activity.prefs.setString(activity, "rasii2", "స్వాతి");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("విశాఖ")) {
            activity.prefs.setString(activity, "rasii", "16n");
            activity.prefs.setString(activity, "rasii2", "విశాఖ");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("అనూరాధ")) {
            activity.prefs.setString(activity, "rasii", "17n");
            activity.prefs.setString(activity, "rasii2", "అనూరాధ");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("జ్యేష్టా")) {
            activity.prefs.setString(activity, "rasii", "18n");
            activity.prefs.setString(activity, "rasii2", "జ్యేష్టా");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("మూల")) {
            activity.prefs.setString(activity, "rasii", "19n");
            activity.prefs.setString(activity, "rasii2", "మూల");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("పూర్వాషాఢ")) {
            activity.prefs.setString(activity, "rasii", "20n");
            activity.prefs.setString(activity, "rasii2", "పూర్వాషాఢ");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("ఉత్తరాషాఢ")) {
            activity.prefs.setString(activity, "rasii", "21n");
            activity.prefs.setString(activity, "rasii2", "ఉత్తరాషాఢ");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("శ్రవణా")) {
            activity.prefs.setString(activity, "rasii", "22n");
            activity.prefs.setString(activity, "rasii2", "శ్రవణా");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("ధనిష్ఠ")) {
            activity.prefs.setString(activity, "rasii", "23n");
            activity.prefs.setString(activity, "rasii2", "ధనిష్ఠ");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("శతభిష")) {
            activity.prefs.setString(activity, "rasii", "24n");
            activity.prefs.setString(activity, "rasii2", "శతభిష");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("పూర్వాభాద్ర")) {
            activity.prefs.setString(activity, "rasii", "25n");
            activity.prefs.setString(activity, "rasii2", "పూర్వాభాద్ర");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("ఉత్తరాభాద్ర")) {
            activity.prefs.setString(activity, "rasii", "26n");
            activity.prefs.setString(activity, "rasii2", "ఉత్తరాభాద్ర");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else if(title.equals("రేవతి")) {
            // The last entry maps to "27n", the highest code stored.
            activity.prefs.setString(activity, "rasii", "27n");
            activity.prefs.setString(activity, "rasii2", "రేవతి");
            intent = new Intent(activity, RasiphalaluMain.class);
        }else{
            return;
        }
        // Started from the activity context without finishing it, so the star list stays on the
        // back stack below RasiphalaluMain.
        activity.startActivity(intent);
    }
}
