package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

/**
 * Stand-in for AndroidX PreferenceManager: the shared preferences a settings screen reads and
 * writes (the app's default file), and the screen shown. While mNoCommit is set, writes collect
 * in one editor (mEditor) that the caller applies.
 */
public final class PreferenceManager {
    public final Context context;
    public boolean mNoCommit;
    public SharedPreferences.Editor mEditor;
    public PreferenceScreen mPreferenceScreen;
    private SharedPreferences sharedPreferences;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        if (!mNoCommit) {
            return getSharedPreferences().edit();
        }
        if (mEditor == null) {
            mEditor = getSharedPreferences().edit();
        }
        return mEditor;
    }
}
