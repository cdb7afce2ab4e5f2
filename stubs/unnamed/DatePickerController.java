package unnamed;

import android.view.View;

/** Stand-in for Material's MaterialCalendar: shows the day grid (selector 1) or the year list (2). */
public class DatePickerController extends BaseFragment {
    public int selector = 1;
    public View dayFrame;
    public View yearFrame;

    public void setSelector(int selector) {
        this.selector = selector;
        dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
        yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
    }
}
