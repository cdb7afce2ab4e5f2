package unnamed;

/** Stand-in for an AndroidX posted update: runs its action when executed. */
public final class DelayedUpdate {
    public final Runnable action;

    public DelayedUpdate(Runnable action) {
        this.action = action;
    }

    public static void execute(DelayedUpdate update) {
        update.action.run();
    }
}
