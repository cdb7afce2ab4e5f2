/*
 * Builds the settings screen from the root_preferences XML resource and binds four switches to the
 * application's settings repository. onCreatePreferences inflates the hierarchy with commits held
 * back and flushes any queued edits once. It then installs either the whole screen or the nested
 * screen named by rootKey as the preference manager's root. Finally it wires each switch that is
 * present: persistence is turned off, the initial state is read from the repository, and a
 * PrefChangeListener with a distinct index from 0 to 3 is attached.
 */
package com.valterio.onetwo.ui.settings;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.valterio.onetwo.OneTwoApplication;
import com.valterio.onetwo.R;

import unnamed.DefaultArgs;
import unnamed.PrefChangeListener;
import unnamed.PreferenceFragmentCompat;
import unnamed.PreferenceInflater;
import unnamed.PreferenceManager;
import unnamed.PreferencesRepository;

public class SettingsFragment extends PreferenceFragmentCompat {
    public DefaultArgs preferences;

    @Override
    public final void onCreatePreferences(String rootKey) {
        PreferenceManager preferenceManager = mPreferenceManager;
        // mPreferenceManager only exists once the fragment's onCreate has run, so an earlier call
        // fails fast here.
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        } else {
            Context context = requireContext();
            // While mNoCommit is true, edits made during inflation are queued on a shared editor
            // rather than committed one by one; it is reset only after that editor has been
            // applied below.
            preferenceManager.mNoCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);

            PreferenceGroup group;
            try {
                group = inflater.inflate(parser);
            } finally {
                // The XML parser is closed even when inflation throws.
                parser.close();
            }

            PreferenceScreen screen = (PreferenceScreen) group;
            screen.onAttachedToHierarchy(preferenceManager);

            Preference root;
            // Flushes everything queued while mNoCommit was set with a single asynchronous apply.
            if (preferenceManager.mEditor != null) {
                preferenceManager.mEditor.apply();
            }

            preferenceManager.mNoCommit = false;
            Preference preference;
            // A null rootKey shows the whole inflated screen; a key that names anything other than
            // a PreferenceScreen, such as a single switch, throws.
            if (rootKey != null) {
                preference = screen.findPreference(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }

                root = preference;
            } else {
                root = screen;
            }

            preference = (PreferenceScreen) root;
            PreferenceGroup oldRoot = preferenceManager.mPreferenceScreen;
            // Reinstalling the same screen does nothing. Otherwise the old root is detached first.
            // Message 1 is queued only once the view is initialized, and the hasMessages check
            // keeps at most one such message pending.
            if (preference != oldRoot) {
                if (oldRoot != null) {
                    oldRoot.onDetached();
                }

                preferenceManager.mPreferenceScreen = (PreferenceScreen) preference;
                this.mHavePrefs = true;
                if (this.mInitDone && !this.mHandler.hasMessages(1)) {
                    this.mHandler.obtainMessage(1).sendToTarget();
                }
            }

            // The cast assumes the application is OneTwoApplication. The repository's value is
            // cast to PreferencesRepository by the switch bindings below.
            preferences = ((OneTwoApplication) this.requireActivity().getApplication()).container.settingsRepository;

            // findPreference returns null when the inflated XML has no preference with this key;
            // the switch is then skipped.
            SwitchPreferenceCompat alwaysOn = (SwitchPreferenceCompat) findPreference("always_on");
            if (alwaysOn != null) {
                // With persistence off, the switch does not store its own value. Its state comes
                // from the repository, defaulting to true when the key has never been written.
                alwaysOn.mPersistent = false;
                alwaysOn.setChecked(((PreferencesRepository) preferences.value).preferences.getBoolean("always_on", true));
                alwaysOn.mOnChangeListener = new PrefChangeListener(this, 0);
            }

            SwitchPreferenceCompat darkMode = (SwitchPreferenceCompat) findPreference("dark_mode");
            if (darkMode != null) {
                darkMode.mPersistent = false;
                // Dark mode defaults to off when the key is absent.
                darkMode.setChecked(((PreferencesRepository) preferences.value).preferences.getBoolean("dark_mode", false));
                darkMode.mOnChangeListener = new PrefChangeListener(this, 1);
            }

            SwitchPreferenceCompat chooserOrder = (SwitchPreferenceCompat) findPreference("chooser_order");
            if (chooserOrder != null) {
                chooserOrder.mPersistent = false;
                chooserOrder.setChecked(((PreferencesRepository) preferences.value).preferences.getBoolean("chooser_order", false));
                chooserOrder.mOnChangeListener = new PrefChangeListener(this, 2);
            }

            SwitchPreferenceCompat haptic = (SwitchPreferenceCompat) findPreference("life_counter_haptic_feedback");
            if (haptic != null) {
                haptic.mPersistent = false;
                // Haptic feedback is read through a repository method rather than a direct key
                // lookup.
                haptic.setChecked(preferences.isHapticFeedbackEnabled());
                haptic.mOnChangeListener = new PrefChangeListener(this, 3);
            }
        }
    }
}
