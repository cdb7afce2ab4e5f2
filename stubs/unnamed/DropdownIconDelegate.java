package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

/** Stand-in for Material's dropdown end-icon delegate: the end icon is activated while its popup shows. */
public final class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public View endIcon;
    public boolean wasPopupShowing;

    public void updatePopupState(boolean showing) {
        endIcon.setActivated(showing);
    }
}
