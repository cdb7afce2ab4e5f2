// Stand-in for the position holder of AndroidX RecyclerViewAccessibilityDelegate: a list position.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class PositionHelper {

    public int position = RecyclerView.NO_POSITION;
}
