package androidx.preference;

import java.util.ArrayList;

import unnamed.PreferenceManager;

/** Stand-in for AndroidX PreferenceGroup: a preference holding other preferences in order. */
public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> mPreferences = new ArrayList<>();

    public void addPreference(Preference preference) {
        mPreferences.add(preference);
    }

    /** The preference with this key, or null. */
    public Preference findPreference(CharSequence key) {
        // Only direct children are matched here, unlike AndroidX, which also searches inside
        // nested groups.
        for (Preference preference : mPreferences) {
            if (key.toString().equals(preference.mKey)) {
                return preference;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        for (Preference preference : mPreferences) {
            preference.onAttachedToHierarchy(manager);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        for (Preference preference : mPreferences) {
            preference.onDetached();
        }
    }
}
