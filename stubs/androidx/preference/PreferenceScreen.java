package androidx.preference;

/** Stand-in for AndroidX PreferenceScreen: the root group that a PreferenceFragmentCompat shows. */
public class PreferenceScreen extends PreferenceGroup {
}
