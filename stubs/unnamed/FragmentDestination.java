package unnamed;

/** Stand-in for AndroidX FragmentNavigator.Destination: the fragment class to show. */
public final class FragmentDestination extends NavDestination {
    public final Class fragmentClass;

    public FragmentDestination(int id, Object label, Class fragmentClass) {
        super("fragment", id, label);
        this.fragmentClass = fragmentClass;
    }
}
