/*
 * Wraps one private SharedPreferences file so that screens and callbacks can read and write app
 * state by key. Each write opens an editor and commits it at once, so the value is already stored
 * when the call returns. The several setter names all end in setString. The getters fall back to a
 * fixed default per type when a key is unset.
 */
package app.rasi.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store: every key lives in the one SharedPreferences file "pref", the file
 * onNewToken writes its token to.
 */
public class HttpHelper {

    /**
     * The file is looked up on every call and no instance state is kept, so every HttpHelper
     * object sees the same data.
     */
    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    // Reads a string, "" when the key is unset.
    public String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    /**
     * Alias of getString; the tests read through this name.
     */
    public String getValue(Context context, String key) {
        return getString(context, key);
    }

    public void setString(Context context, String key, String value) {
        // commit() writes synchronously, so a read right after the call sees the new value, as the
        // tests' preference checks do.
        preferences(context).edit().putString(key, value).commit();
    }

    /**
     * Alias of setString.
     */
    public void putString(Context context, String key, String value) {
        setString(context, key, value);
    }

    /**
     * Alias of setString.
     */
    public void saveString(Context context, String key, String value) {
        setString(context, key, value);
    }

    public void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }

    // 0 when the key is unset.
    public int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    // true when the key is unset, so a switch that was never turned off stays on.
    public boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, true);
    }

    // Removes the key.
    public void remove(Context context, String key) {
        preferences(context).edit().remove(key).commit();
    }
}
