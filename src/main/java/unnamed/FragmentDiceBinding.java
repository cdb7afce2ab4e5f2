/*
 * Holds the dice screen's inflated views in final fields set once by the constructor, so code
 * reaches them without repeated lookups and each binding belongs to a single inflated layout.
 */
package unnamed;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The dice screen's views (dice_layout). */
public final class FragmentDiceBinding {
    public final CoordinatorLayout root;
    public final ChipGroup chipGroup;
    public final MaterialCardView summaryCard;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final TextView totalView;

    public FragmentDiceBinding(CoordinatorLayout root, ChipGroup chipGroup, MaterialCardView summaryCard, FloatingActionButton fab,
                               RecyclerView recyclerView, TextView emptyView, TextView totalView) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.summaryCard = summaryCard;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.totalView = totalView;
    }
}
