package unnamed;

/**
 * The end of one die's roll: counts down the rolls still running (shared array) and runs onEnd
 * after the last.
 */
public final class AnimationCallback implements Runnable {
    public final int[] remaining;
    public final Runnable onEnd;
    public final int kind;
    public final boolean cancelled;

    public AnimationCallback(int[] remaining, Runnable onEnd, int kind, boolean cancelled) {
        this.remaining = remaining;
        this.onEnd = onEnd;
        this.kind = kind;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        if (--remaining[0] == 0) onEnd.run();
    }
}
