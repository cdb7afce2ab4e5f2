package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for ViewBinding's ViewBindings: finds a view below the root's children. */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T find(View root, int id) {
        return findChildViewById(root, id);
    }
}
