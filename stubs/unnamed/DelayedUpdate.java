package unnamed;

/** Stand-in for an AndroidX posted update: runs its action when executed. */
public final class DelayedUpdate {
    public Runnable action;

    public static void execute(DelayedUpdate update) {
        update.action.run();
    }
}
