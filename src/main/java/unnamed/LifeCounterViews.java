package unnamed;

/**
 * Holds a screen's root and three of its views: kind 4 is the chooser layout (instruction
 * container, icon, chooser view), kind 5 the counter layout (FAB, list, instruction text).
 */
public final class LifeCounterViews {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public Object listener;
    public Object firstNavigation;
    public Object secondNavigation;

    public LifeCounterViews(Object root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
