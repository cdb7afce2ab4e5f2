package unnamed;

/** Stand-in for AndroidX NavGraph: child destinations and a start destination. */
public final class GraphDestination extends NavDestination {
    public final DestinationId startDestination = new DestinationId(this);

    public GraphDestination(NavGraphNavigator navigator) {
        super("navigation", 0, null);
    }

    public void addDestination(NavDestination destination) {
        startDestination.nodes.put(destination.identity.id, destination);
    }
}
