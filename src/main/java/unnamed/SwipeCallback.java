/*
 * ItemTouchHelper callback for the counter list. Dragging moves entries in the adapter's list as
 * the finger moves and marks the fragment dirty; when the gesture ends, onSelectedChanged sends
 * the new id order to the view model once. Swipes remove nothing: the row is redrawn, and an
 * amount dialog opens for that counter, adding for a right swipe and subtracting otherwise.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.valterio.onetwo.data.counter.CounterEntity;
import com.valterio.onetwo.ui.counter.CounterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Counter rows: a swipe right opens the add-amount dialog, a swipe left the subtract one, and the
 * row comes back; a long-press drag reorders the rows, and the order is saved on release.
 */
public final class SwipeCallback extends ItemTouchCallback {
    public final CounterFragment fragment;

    public SwipeCallback(CounterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        // Rows drag up and down and swipe left and right.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // NO_POSITION means a holder has no current adapter position, so no move is made.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        List counters = fragment.adapter.counters;
        // Remove then insert shifts the rows between: moving from 1 to 3 in [a, b, c, d] gives [a,
        // c, d, b].
        counters.add(to, counters.remove(from));
        // notifyItemMoved matches the list change, so the adapter moves the row without a full
        // refresh.
        fragment.adapter.notifyItemMoved(from, to);
        // Saving waits until the drag ends instead of running on every step.
        fragment.dirty = true;
        return true;
    }

    @Override
    public void onSwiped(ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CounterEntity counter = (CounterEntity) fragment.adapter.counters.get(position);
        // A fresh row replaces the swiped-away one.
        fragment.adapter.notifyItemChanged(position);
        // Any direction other than RIGHT counts as subtract.
        boolean isAdd = direction == ItemTouchHelper.RIGHT;
        fragment.showAmountDialog(counter.getId(), counter.getValue(), isAdd);
    }

    @Override
    public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // The dragged row's position is recorded on the fragment while the drag lasts.
            fragment.selectedPosition = viewHolder.getBindingAdapterPosition();
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            fragment.selectedPosition = RecyclerView.NO_POSITION;
            if (fragment.dirty) {
                // The flag is cleared before saving, so a later idle event without a move saves
                // nothing.
                fragment.dirty = false;
                List<Long> ids = new ArrayList<>();
                // The ids are collected in the adapter's current order, which is the order after
                // the drag.
                for (Object counter : fragment.adapter.counters) {
                    ids.add(((CounterEntity) counter).getId());
                }
                fragment.viewModel.updateSortOrders(ids);
            }
        }
    }
}
