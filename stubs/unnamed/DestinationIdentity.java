package unnamed;

/** Stand-in for a NavDestination's id and label. */
public final class DestinationIdentity {
    public int id;
    public Object displayName;
}
