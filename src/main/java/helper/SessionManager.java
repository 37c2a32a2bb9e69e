/*
 * Persists one login session in the app-private "BBSLogin" shared-preferences file and reads it
 * back one field at a time. setLogin writes the login flag and six string values in a single
 * commit. The getters read each key on its own, returning false or null for keys never written.
 * All instances open the same file, so a write through one is visible to reads through another.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Shared preferences file name
    private static final String PREF_NAME = "BBSLogin";
    /**
     * Key names for each stored value; renaming one leaves values already saved under the old name
     * unreadable.
     */
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_CHILD_NAME = "child_name";
    private static final String KEY_STUDENT_ID = "student_id";
    private static final String KEY_ANDROID_ID = "android_id";
    private static final String KEY_LEVEL_ID = "level_id";
    private static final String KEY_CAMP = "camp_id";
    String user_email;
    String child_name;
    private static String TAG = "SessionManager";

    public SessionManager(Context context) {
        this._context = context;
        // Every instance reads and writes the same "BBSLogin" file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is kept and reused, so the puts in setLogin build up in it until commit
        // flushes them.
        editor = pref.edit();
    }

    /**
     * Each call rewrites all seven keys together, so no value from an earlier call survives
     * alongside the new ones.
     */
    public void setLogin(boolean isLoggedIn, String user_email, String child_name, String student_id, String android_id, String level_id, String camp_id) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        editor.putString(KEY_USER_EMAIL, user_email);
        editor.putString(KEY_CHILD_NAME, child_name);
        editor.putString(KEY_STUDENT_ID, student_id);
        editor.putString(KEY_ANDROID_ID, android_id);
        editor.putString(KEY_LEVEL_ID, level_id);
        editor.putString(KEY_CAMP, camp_id);
        // commit writes synchronously, so the values are stored before the log line and before any
        // later getter call.
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    /**
     * Returns false until setLogin has run at least once.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }

    public String getEmail() {
        return pref.getString(KEY_USER_EMAIL, null);
    }

    public String getName() {
        return pref.getString(KEY_CHILD_NAME, null);
    }

    public String getID() {
        return pref.getString(KEY_STUDENT_ID, null);
    }

    public String getAndroid() {
        return pref.getString(KEY_ANDROID_ID, null);
    }

    public String getLevel() {
        return pref.getString(KEY_LEVEL_ID, null);
    }

    public String getCamp() {
        return pref.getString(KEY_CAMP, null);
    }
}
