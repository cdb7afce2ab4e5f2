package unnamed;

/** Stand-in for AndroidX RecyclerViewAccessibilityDelegate's item position helper. */
public final class PositionHelper {
}
