package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for AndroidX RecyclerViewAccessibilityDelegate: a list's delegate that gives out one for its items. */
public abstract class RecyclerDelegateBase extends DelegateCompat {
    public final PositionHelper defaultPositionHelper = new PositionHelper();

    public RecyclerDelegateBase(RecyclerView list) {
    }

    public abstract DelegateCompat getDelegate();
}
