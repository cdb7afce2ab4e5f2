package unnamed;

/**
 * Holds one value: the preferences repository (container.preferencesRepository and
 * settingsRepository), the timer screen's last TimerSnapshot (container.timerRepository), or the
 * TimerController that a tick calls back.
 */
public final class DefaultArgs {
    public Object value;

    public DefaultArgs(Object value) {
        this.value = value;
    }

    /** The ticker's callback: ticks the TimerController held here; true while its clocks run. */
    public final boolean onTick() {
        return ((TimerController) value).tick();
    }

    public final boolean isHapticFeedbackEnabled() {
        return ((PreferencesRepository) value).preferences.getBoolean("life_counter_haptic_feedback", true);
    }
}
