package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Reports to accessibility services the count for the host item, leaving out items of view types 2
 * and 3.
 */
public final class SelectionAccessibilityDelegate extends AccessibilityDelegateBase
{
    public final SelectionPresenter presenter;
    public final int position;
    public final boolean hierarchical;

    public SelectionAccessibilityDelegate(SelectionPresenter presenter, int position, boolean hierarchical)
    {
        this.presenter = presenter;
        this.position = position;
        this.hierarchical = hierarchical;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull NodeInfoCompat info)
    {
        delegate.onInitializeAccessibilityNodeInfo(host, info.node);
        MenuController controller = this.presenter.controller;
        // Example: position 5 with one item of type 2 among indices 0 to 4 gives a count of 4.
        int count = this.position;

        // Items of view type 2 or 3 before this one do not count towards its position
        for (int i = 0; i < this.position; i++)
        {
            if (controller.presenter.viewTypeAt(i) == 2
                    || controller.presenter.viewTypeAt(i) == 3)
            {
                count--;
            }
        }
        CollectionInfo itemInfo = CollectionInfo.obtain(count, 1, 1, 1, this.hierarchical, host.isSelected());
        info.setCollectionInfo(itemInfo);
    }
}
