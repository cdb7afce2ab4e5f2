/*
 * Holds a RecyclerView, a shared default PositionHelper and an IndexedHelper created with code 5
 * and this holder. getDelegate hands that IndexedHelper out as the holder's DelegateCompat.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemDelegateHolder extends RecyclerDelegateBase {
    public final RecyclerView recyclerView;
    public final PositionHelper positionHelper = defaultPositionHelper;
    public final IndexedHelper adapterHelper;

    public ItemDelegateHolder(RecyclerView recyclerView) {
        super(recyclerView);
        this.adapterHelper = new IndexedHelper(5, this);
        this.recyclerView = recyclerView;
    }

    @Override 
    public final DelegateCompat getDelegate() {
        return this.adapterHelper;
    }
}
