package unnamed;

import java.util.HashMap;

/** Stand-in for a NavGraph's SparseArrayCompat of nodes: destinations by id. */
public final class DestinationMap extends HashMap<Integer, NavDestination> {
}
