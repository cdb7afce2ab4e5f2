package unnamed;

import java.util.WeakHashMap;

/** Stand-in for AndroidX ViewCompat's static state: the map of views to their property animators. */
public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
