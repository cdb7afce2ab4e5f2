// Stand-in for AndroidX RecyclerViewAccessibilityDelegate as a list's own delegate: describes the list.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListAccessibilityDelegate extends DelegateCompat {

    public final View list;

    public ListAccessibilityDelegate(View list) {
        this.list = list;
    }

    public void initializeNodeInfo(View host, NodeInfoWrapper info) {
        info.nodeInfo.setClassName(RecyclerView.class.getName());
    }
}
