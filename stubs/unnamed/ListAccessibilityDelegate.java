package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for AndroidX RecyclerViewAccessibilityDelegate as a list's own delegate: describes the list. */
public class ListAccessibilityDelegate extends DelegateCompat {
    public ListAccessibilityDelegate(View list) {
    }

    public void initializeNodeInfo(View host, NodeInfoWrapper info) {
        info.nodeInfo.setClassName(RecyclerView.class.getName());
    }
}
