package unnamed;

import java.util.List;

/** Stand-in for AndroidX FragmentNavigator: each entry's fragment replaces the shown one. */
@NavigatorName("fragment")
public final class FragmentNavigator extends Navigator {
    @Override
    public NavDestination createDestination() {
        return new FragmentDestination(0, null, null);
    }

    @Override
    public void navigate(List entries, NavigatorExtras extras) {
        for (Object entry : entries) {
            getState().push((BackStackEntry) entry);
        }
    }
}
