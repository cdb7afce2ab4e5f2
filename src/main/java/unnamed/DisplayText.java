package unnamed;

/** The turn timer button's text for a selection: the time per turn, or off. */
public final class DisplayText {
    private DisplayText() {
    }

    public static CharSequence of(Object selection) {
        return selection == null ? "Turn timer: off" : "Turn timer: " + MtgLifeViewModel.formatMillis((Long) selection);
    }
}
