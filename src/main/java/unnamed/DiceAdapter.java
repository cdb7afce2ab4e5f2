/*
 * Serves either counter rows or dice tiles, chosen by whether callback is a CounterFragment; any
 * other callback is cast to DiceFragment. Counter rows bind from the counters list kept here. Dice
 * tiles read their data from the dice fragment's view model at bind time. The item count comes
 * from whichever source the mode uses.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valterio.onetwo.R;
import com.valterio.onetwo.data.counter.CounterEntity;
import com.valterio.onetwo.ui.counter.CounterFragment;
import com.valterio.onetwo.ui.dice.DiceFragment;

import java.util.ArrayList;
import java.util.List;

/** The list adapter of two screens: counter rows for CounterFragment, dice tiles for DiceFragment. */
public final class DiceAdapter extends RecyclerView.Adapter {
    public final Object callback;
    /** Counter rows: the CounterEntity list last observed, reordered while a row is dragged. */
    public List counters = new ArrayList();

    public DiceAdapter(Object callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (callback instanceof CounterFragment) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.counter_item, parent, false);
            // The counter holder gets the adapter itself and later reaches the fragment's view
            // model through callback.
            return new CounterViewModelHolder(view, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dice_tile, parent, false);
            return new DiceViewHolder(view, (DiceFragment) callback);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (callback instanceof CounterFragment) {
            ((CounterViewModelHolder) holder).bind((CounterEntity) counters.get(position));
        } else {
            ((DiceViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        if (callback instanceof CounterFragment) {
            return counters.size();
        } else {
            DiceViewModel vm = ((DiceFragment) callback).viewModel;
            // Until the fragment's view model is set, the list reports no items instead of failing
            // on null.
            return vm == null ? 0 : vm.getRolls().size();
        }
    }
}
