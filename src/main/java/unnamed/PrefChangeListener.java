/*
 * Saves a settings switch to SharedPreferences when it changes, and applies the switches that take
 * effect at once; kind chooses both the key and any side effect.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

import androidx.preference.Preference;

import com.valterio.onetwo.ui.settings.SettingsFragment;

/**
 * Stores a settings switch in the app's SharedPreferences and applies it. Kind 0: always_on (keeps
 * the screen on), 1: dark_mode (night mode), 2: chooser_order, 3: life_counter_haptic_feedback.
 */
public final class PrefChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public PrefChangeListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Each of these preferences is a switch, so the new value is cast to Boolean.
        boolean value = (Boolean) newValue;
        // Any kind other than 0, 1 or 2 maps to the haptic feedback key.
        String key = kind == 0 ? "always_on" : kind == 1 ? "dark_mode" : kind == 2 ? "chooser_order" : "life_counter_haptic_feedback";
        ((PreferencesRepository) fragment.preferences.value).preferences.edit().putBoolean(key, value).apply();
        if (kind == 0) {
            // The keep-screen-on flag is added to or cleared from the current activity's window.
            Window window = fragment.requireActivity().getWindow();
            if (value) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (kind == 1) {
            AppCompatDelegate.setDefaultNightMode(value ? 2 : 1);
        }
        // Returning true lets the preference accept the new value as well.
        return true;
    }
}
