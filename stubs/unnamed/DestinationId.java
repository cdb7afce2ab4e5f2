package unnamed;

/** Stand-in for a NavGraph's start destination and nodes. */
public final class DestinationId {
    public int id;
    public final GraphDestination graph;
    public final DestinationMap nodes = new DestinationMap();
    public String displayName;

    public DestinationId(GraphDestination graph) {
        this.graph = graph;
    }
}
