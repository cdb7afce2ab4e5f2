package unnamed;

import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences (settings switches, dice, chooser, coach mark flag).
 */
public final class PreferencesRepository {
    public final SharedPreferences preferences;

    public PreferencesRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
