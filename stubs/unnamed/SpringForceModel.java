package unnamed;

/** Stand-in for AndroidX SpringForce: a damped spring pulling toward finalPosition. */
public final class SpringForceModel {
    public double stiffness;
    public double dampingRatio;
    public float valueThreshold;
    public float velocityThreshold;
    public double finalPosition;
    public final SpringState state = new SpringState();

    /** The value and velocity deltaTime ms later, in one semi-implicit Euler step. */
    public SpringState update(float value, float velocity, long deltaTime) {
        double t = deltaTime / 1000.0;
        double acceleration = -stiffness * (value - finalPosition) - 2 * dampingRatio * Math.sqrt(stiffness) * velocity;
        state.velocity = (float) (velocity + acceleration * t);
        state.value = (float) (value + state.velocity * t);
        return state;
    }
}
