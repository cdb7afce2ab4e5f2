package androidx.preference;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import unnamed.PreferenceManager;

/**
 * Stand-in for AndroidX SwitchPreferenceCompat: a boolean shown with a switch; a click on its row
 * flips it once the change listener agrees.
 */
public class SwitchPreferenceCompat extends Preference {
    public boolean mChecked;

    @Override
    public void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        setChecked(shouldPersist() ? manager.getSharedPreferences().getBoolean(mKey, mDefaultValue) : mDefaultValue);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // The value is written on every call, even when it is unchanged, unlike AndroidX, which
        // skips persisting when the state does not change after it is first set.
        if (shouldPersist()) {
            SharedPreferences.Editor editor = mPreferenceManager.getEditor();
            editor.putBoolean(mKey, checked);
            if (!mPreferenceManager.mNoCommit) {
                editor.apply();
            }
        }
    }

    @Override
    protected void onClick() {
        if (mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, !mChecked)) {
            setChecked(!mChecked);
        }
    }

    @Override
    public void onBindView(View row) {
        super.onBindView(row);
        ((CompoundButton) row.findViewById(android.R.id.checkbox)).setChecked(mChecked);
    }
}
