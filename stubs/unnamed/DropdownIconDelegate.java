// Stand-in for Material's dropdown end-icon delegate: the end icon follows its popup.
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownIconDelegate {

    public final AutoCompleteTextView autoCompleteView;
    public final View endIcon;
    public boolean wasPopupShowing;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteView, View endIcon) {
        this.autoCompleteView = autoCompleteView;
        this.endIcon = endIcon;
    }

    /** Marks the end icon activated while the popup shows. */
    public void updatePopupState(boolean showing) {
        endIcon.setActivated(showing);
    }
}
