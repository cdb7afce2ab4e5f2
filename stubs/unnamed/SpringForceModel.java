package unnamed;

/** Stand-in for AndroidX SpringForce: a damped spring pulling toward finalPosition. */
public final class SpringForceModel {
    public final double stiffness;
    public final double dampingRatio;
    public final float valueThreshold;
    public final float velocityThreshold;
    public double finalPosition;
    public final SpringState state = new SpringState();

    public SpringForceModel(double finalPosition, double stiffness, double dampingRatio, float valueThreshold, float velocityThreshold) {
        this.finalPosition = finalPosition;
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
        this.valueThreshold = valueThreshold;
        this.velocityThreshold = velocityThreshold;
    }

    /** The value and velocity deltaTime ms later, from the closed-form solution of the spring. */
    public SpringState update(float value, float velocity, long deltaTime) {
        double t = deltaTime / 1000.0, w = Math.sqrt(stiffness), z = dampingRatio;
        double x0 = value - finalPosition, x, v;
        if (z < 1) {
            double wd = w * Math.sqrt(1 - z * z), b = (velocity + z * w * x0) / wd;
            double decay = Math.exp(-z * w * t), cos = Math.cos(wd * t), sin = Math.sin(wd * t);
            x = decay * (x0 * cos + b * sin);
            v = -z * w * x + decay * wd * (b * cos - x0 * sin);
        } else if (z == 1) {
            double b = velocity + w * x0, decay = Math.exp(-w * t);
            x = (x0 + b * t) * decay;
            v = b * decay - w * x;
        } else {
            double root = w * Math.sqrt(z * z - 1), r1 = -z * w + root, r2 = -z * w - root;
            double c2 = (r1 * x0 - velocity) / (r1 - r2), c1 = x0 - c2;
            x = c1 * Math.exp(r1 * t) + c2 * Math.exp(r2 * t);
            v = r1 * c1 * Math.exp(r1 * t) + r2 * c2 * Math.exp(r2 * t);
        }
        state.value = (float) (x + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
