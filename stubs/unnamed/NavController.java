package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX NavController: a graph, navigators by name and a back stack whose top
 * entry's fragment is shown by the activity.
 */
public final class NavController {
    public final ActivityHost activity;
    public final NavigatorProvider provider = new NavigatorProvider();
    public final ArrayList<BackStackEntry> backStack = new ArrayList<>();
    public GraphDestination graph;

    public NavController(ActivityHost activity) {
        this.activity = activity;
        activity.navController = this;
        NavigatorState state = new NavigatorState(this);
        Navigator graphNavigator = new NavGraphNavigator(provider);
        Navigator fragmentNavigator = new FragmentNavigator();
        graphNavigator.onAttach(state);
        fragmentNavigator.onAttach(state);
        provider.addNavigator(graphNavigator);
        provider.addNavigator(fragmentNavigator);
    }

    /** Sets the graph and starts it, or brings back the back stack that was saved. */
    public void setGraph(GraphDestination graph, Bundle savedInstanceState) {
        this.graph = graph;
        // The Bundle is read here as a saved back stack, while AndroidX setGraph takes it as the
        // start destination's arguments and restores state through restoreState.
        int[] ids = savedInstanceState == null ? null : savedInstanceState.getIntArray("nav_ids");
        if (ids == null) {
            Navigator navigator = provider.getNavigator(graph.navigatorName);
            navigator.navigate(List.of(navigator.getState().createBackStackEntry(graph, null)), null);
            return;
        }
        ArrayList<Bundle> args = savedInstanceState.getParcelableArrayList("nav_args");
        ArrayList<Bundle> states = savedInstanceState.getParcelableArrayList("nav_states");
        for (int i = 0; i < ids.length; i++) {
            BackStackEntry entry = new BackStackEntry(graph.startDestination.nodes.get(ids[i]), args.get(i));
            entry.savedState = states.get(i);
            backStack.add(entry);
        }
        activity.showEntry(null, backStack.get(backStack.size() - 1), false);
    }

    /**
     * Fills the given Bundle, where AndroidX saveState takes no argument and returns a Bundle, or
     * null.
     */
    public void saveState(Bundle outState) {
        int[] ids = new int[backStack.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        ArrayList<Bundle> states = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            BackStackEntry entry = backStack.get(i);
            ids[i] = entry.destination.identity.id;
            args.add(entry.arguments.toBundle());
            states.add(entry.fragment != null && entry.fragment.isAdded() ? entry.fragment.saveState() : entry.savedState);
        }
        outState.putIntArray("nav_ids", ids);
        outState.putParcelableArrayList("nav_args", args);
        outState.putParcelableArrayList("nav_states", states);
    }

    void push(BackStackEntry entry) {
        BackStackEntry previous = getCurrentBackStackEntry();
        backStack.add(entry);
        activity.showEntry(previous, entry, false);
    }

    /**
     * navOptions is ignored and only destination ids are looked up, whereas AndroidX applies the
     * options and first resolves action ids of the current destination.
     */
    public void navigate(int destinationId, Bundle arguments, Object navOptions) {
        NavDestination destination = graph.startDestination.nodes.get(destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination " + destinationId + " is unknown to this NavController");
        }
        Navigator navigator = provider.getNavigator(destination.navigatorName);
        navigator.navigate(List.of(navigator.getState().createBackStackEntry(destination,
                destination.addDefaultArguments(arguments))), null);
    }

    public void navigate(int destinationId) {
        navigate(destinationId, null, null);
    }

    /** Opens a top-level screen: the back stack is cut down to the start screen first. */
    public void navigateTopLevel(int destinationId) {
        if (getCurrentBackStackEntry().destination.identity.id == destinationId) {
            return;
        }
        while (backStack.size() > 1) {
            BackStackEntry entry = backStack.remove(backStack.size() - 1);
            if (entry.fragment != null) {
                entry.fragment.moveToState(BaseFragment.DESTROYED, activity.fragmentContainer);
            }
        }
        if (destinationId == backStack.get(0).destination.identity.id) {
            activity.showEntry(null, backStack.get(0), false);
        } else {
            navigate(destinationId);
        }
    }

    public boolean popBackStack() {
        if (backStack.size() < 2) {
            return false;
        }
        BackStackEntry top = backStack.remove(backStack.size() - 1);
        activity.showEntry(top, getCurrentBackStackEntry(), true);
        return true;
    }

    public BackStackEntry getCurrentBackStackEntry() {
        return backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public BackStackEntry getPreviousBackStackEntry() {
        return backStack.size() < 2 ? null : backStack.get(backStack.size() - 2);
    }
}
