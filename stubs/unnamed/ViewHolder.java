// Stand-in for AndroidX RecyclerView.ViewHolder: an item view and its place in the list.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder {
    public final View itemView;
    /** The list that shows this holder, null once it is removed. */
    public RecyclerView ownerRecyclerView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public int getBindingAdapterPosition() {
        return ownerRecyclerView == null ? RecyclerView.NO_POSITION : ownerRecyclerView.holders.indexOf(this);
    }
}
