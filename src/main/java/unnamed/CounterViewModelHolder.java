/*
 * Binds one CounterEntity to a list row and turns taps on its plus and minus buttons into a value
 * update through the counter fragment's view model. bind must run first, because onClick ignores
 * taps while no counter is bound. The delete button is handed to a ClickDispatcher with code 3 and
 * this holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valterio.onetwo.R;
import com.valterio.onetwo.data.counter.CounterEntity;
import com.valterio.onetwo.ui.counter.CounterFragment;

/** A counter row: title, value, +1 and -1 (this listener) and delete (ClickDispatcher case 3). */
public final class CounterViewModelHolder extends ViewHolder implements View.OnClickListener {
    public final DiceAdapter adapter;
    public final TextView title;
    public final TextView value;
    public final View plus;
    public final View minus;
    public CounterEntity counter;

    public CounterViewModelHolder(View itemView, DiceAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.tv_counter_title);
        value = itemView.findViewById(R.id.tv_counter_value);
        plus = itemView.findViewById(R.id.btn_counter_plus);
        minus = itemView.findViewById(R.id.btn_counter_minus);
        plus.setOnClickListener(this);
        minus.setOnClickListener(this);
        itemView.findViewById(R.id.btn_counter_delete).setOnClickListener(new ClickDispatcher(3, this));
    }

    public void bind(CounterEntity counter) {
        this.counter = counter;
        // A null title shows as an empty row title.
        title.setText(counter.getTitle() == null ? "" : counter.getTitle());
        value.setText(String.valueOf(counter.getValue()));
    }

    @Override
    public void onClick(View view) {
        if (counter != null) {
            // Only the plus view gives +1, and any other view sent here gives -1. The new value is
            // computed from the bound counter, so 5 becomes 6 on plus. The row itself is not
            // changed here; it shows the new value once bind runs again.
            int delta = view == plus ? 1 : -1;
            ((CounterFragment) adapter.callback).viewModel.updateValue(counter.getId(), counter.getValue() + delta);
        }
    }
}
