// Stand-in for Room's InvalidationLiveDataContainer.
package unnamed;

/** Holds the database whose observed queries the tracker's LiveData run. */
public final class InvalidationLiveDataContainer {
    public final RoomDatabase database;

    public InvalidationLiveDataContainer(RoomDatabase database) {
        this.database = database;
    }
}
