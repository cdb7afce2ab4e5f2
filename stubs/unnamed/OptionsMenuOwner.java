package unnamed;

/** Stand-in for an AndroidX activity whose options menu is rebuilt when posted. */
public interface OptionsMenuOwner {
    void invalidateOptionsMenu();
}
