// Stand-in for Material SideSheetBehavior: the sheet's state and its drag helper.
package com.google.android.material.sidesheet;

import unnamed.DragHelper;

public class SideSheetBehavior {

    /** Drag helper that settles the sheet. */
    public DragHelper viewDragHelper;
    /** The sheet's state (2: settling). */
    public int state;

    /** Sets the sheet's state. */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
