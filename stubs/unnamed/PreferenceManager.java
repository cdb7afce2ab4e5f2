package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

/**
 * Stand-in for AndroidX PreferenceManager: the app's default shared preferences and the screen
 * shown. While mNoCommit is set, writes collect in one editor (mEditor) that the caller applies.
 */
public final class PreferenceManager {
    public final Context context;
    public boolean mNoCommit;
    public SharedPreferences.Editor mEditor;
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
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
