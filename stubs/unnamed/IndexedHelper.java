package unnamed;

/** Stand-in for AndroidX RecyclerViewAccessibilityDelegate.ItemDelegate. */
public final class IndexedHelper extends DelegateCompat {
    public IndexedHelper(int kind, Object owner) {
    }
}
