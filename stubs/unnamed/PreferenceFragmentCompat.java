package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

/**
 * Stand-in for AndroidX PreferenceFragmentCompat: shows its PreferenceManager's screen as a
 * scrolling list of rows (title, summary and, for a switch, its state). Each row clicks through
 * ClickDispatcher case 7. Message 1 on mHandler binds the screen to the list.
 */
public abstract class PreferenceFragmentCompat extends BaseFragment {
    public PreferenceManager mPreferenceManager;
    public boolean mHavePrefs;
    public boolean mInitDone;
    public LinearLayout mList;
    public final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        bindPreferences();
        return true;
    });

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(requireContext());
        onCreatePreferences(arguments == null ? null : arguments.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    /**
     * Builds a vertical LinearLayout inside a ScrollView, where AndroidX inflates a layout holding
     * a RecyclerView fed by an adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scroll = new ScrollView(requireContext());
        mList = new LinearLayout(requireContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preference state saved in savedInstanceState is not restored here, unlike AndroidX,
        // which restores the screen's hierarchy state.
        if (mHavePrefs) {
            bindPreferences();
        }
        mInitDone = true;
    }

    @Override
    public void onDestroyView() {
        mHandler.removeMessages(1);
        mList = null;
        mInitDone = false;
        super.onDestroyView();
    }

    public Preference findPreference(CharSequence key) {
        return mPreferenceManager.mPreferenceScreen.findPreference(key);
    }

    private void bindPreferences() {
        mList.removeAllViews();
        // Only the screen's direct children get rows, while the AndroidX adapter also lists the
        // preferences inside nested groups.
        for (Preference preference : mPreferenceManager.mPreferenceScreen.mPreferences) {
            View row = createRow(preference);
            row.setOnClickListener(new ClickDispatcher(7, preference));
            preference.onBindView(row);
            mList.addView(row);
        }
    }

    private View createRow(Preference preference) {
        Context context = mList.getContext();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(18);
        TextView summary = new TextView(context);
        summary.setId(android.R.id.summary);
        texts.addView(title);
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (preference instanceof SwitchPreferenceCompat) {
            Switch toggle = new Switch(context);
            toggle.setId(android.R.id.checkbox);
            toggle.setClickable(false);
            toggle.setSaveEnabled(false);
            row.addView(toggle);
        }
        return row;
    }
}
