/*
 * On dismissal, clears the fragment's popup reference and writes mtg_setup_coach_mark_dismissed as
 * true to shared preferences.
 */
package unnamed;

import android.widget.PopupWindow;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

/** Once the coach mark is dismissed it is not shown again. */
public final class CoachMarkDismissListener implements PopupWindow.OnDismissListener {
    public final MtgLifeFragment fragment;

    public CoachMarkDismissListener(MtgLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Cleared so that onDestroyView does not try to dismiss a popup that is already closed.
        fragment.coachMarkPopup = null;
        ((PreferencesRepository) fragment.settingsViewModel.repository.store).preferences.edit()
                .putBoolean("mtg_setup_coach_mark_dismissed", true).apply();
    }
}
