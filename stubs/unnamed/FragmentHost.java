package unnamed;

/** Stand-in for AndroidX FragmentHostCallback: the activity a fragment is attached to. */
public final class FragmentHost {
    public final ActivityHost activity;

    public FragmentHost(ActivityHost activity) {
        this.activity = activity;
    }
}
