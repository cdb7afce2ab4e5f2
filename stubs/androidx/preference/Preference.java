package androidx.preference;

import android.view.View;
import android.widget.TextView;

import unnamed.PreferenceManager;

/**
 * Stand-in for AndroidX Preference: one row of a settings screen with a key, title and summary.
 * A click on its row (ClickDispatcher case 7) comes in through {@link #s(View)}.
 */
public class Preference {
    /** Called before a new value is applied; returning false keeps the old one. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public String mKey;
    public CharSequence mTitle;
    public CharSequence mSummary;
    public boolean mDefaultValue;
    public boolean mPersistent = true;
    public OnPreferenceChangeListener mOnChangeListener;
    public PreferenceManager mPreferenceManager;

    public void onAttachedToHierarchy(PreferenceManager manager) {
        mPreferenceManager = manager;
    }

    public void onDetached() {
        mPreferenceManager = null;
    }

    /** The row was clicked: act on it, then show the new state in the row. */
    public void performClick(View row) {
        onClick();
        onBindView(row);
    }

    protected void onClick() {
    }

    /** Shows this preference in a row made by PreferenceFragmentCompat. */
    public void onBindView(View row) {
        ((TextView) row.findViewById(android.R.id.title)).setText(mTitle);
        TextView summary = row.findViewById(android.R.id.summary);
        summary.setText(mSummary);
        summary.setVisibility(mSummary == null ? View.GONE : View.VISIBLE);
    }

    protected boolean shouldPersist() {
        return mPreferenceManager != null && mPersistent && mKey != null;
    }
}
