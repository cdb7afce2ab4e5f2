// Stand-in for Material CarouselLayoutManager: items in one row.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager() {
        super(0);
    }

    /** Lays the items out again. */
    public void refreshKeylineState() {
        mRecyclerView.requestLayout();
    }
}
