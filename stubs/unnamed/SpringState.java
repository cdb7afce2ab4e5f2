package unnamed;

/** Stand-in for AndroidX DynamicAnimation.MassState: a value and its velocity. */
public final class SpringState {
    public float value;
    public float velocity;
}
