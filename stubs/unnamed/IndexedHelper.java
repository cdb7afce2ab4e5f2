// Stand-in for AndroidX RecyclerViewAccessibilityDelegate.ItemDelegate (merged; kind tells the role).
package unnamed;

public final class IndexedHelper extends DelegateCompat {

    public final int kind;
    public final Object owner;

    public IndexedHelper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
