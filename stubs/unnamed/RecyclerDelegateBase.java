// Stand-in for AndroidX RecyclerViewAccessibilityDelegate: the list's accessibility delegate,
// giving out a delegate for its items.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDelegateBase extends DelegateCompat {

    public final RecyclerView list;
    public final PositionHelper defaultPositionHelper = new PositionHelper();

    public RecyclerDelegateBase(RecyclerView list) {
        this.list = list;
    }

    public abstract DelegateCompat getDelegate();
}
