package unnamed;

/**
 * A damped spring of unit mass pulling toward finalPosition. A motion counts as at rest once it
 * is within valueThreshold of the final position and slower than velocityThreshold; the defaults
 * suit angles in degrees.
 */
public class SpringForce {
    public double finalPosition;
    public final double stiffness;
    public final double dampingRatio;
    /**
     * With angles, a motion is at rest within 0.05 degrees of the target and below 3 degrees per
     * second.
     */
    public float valueThreshold = 0.05f;
    public float velocityThreshold = 3f;

    public SpringForce(double finalPosition, double stiffness, double dampingRatio) {
        this.finalPosition = finalPosition;
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
    }

    /**
     * Where a spring that is at value with the given velocity is after dtMillis, from the closed
     * form of x'' + 2ζωx' + ω²x = 0, x being the distance from finalPosition and ω = √stiffness.
     */
    public FloatPair update(double value, double velocity, long dtMillis) {
        // For example, 16 ms is 0.016 s.
        double t = dtMillis / 1000d;
        // Works in offsets from finalPosition, so the rest point is 0.
        double x0 = value - finalPosition;
        // The mass is 1, so ω is the square root of stiffness; stiffness 100 gives ω = 10 rad/s.
        double w = Math.sqrt(stiffness);
        double zw = dampingRatio * w;
        double x;
        double v;
        // Compares exactly against 1, so 0.9999 takes the under-damped branch and 1.0001 the
        // over-damped one.
        if (dampingRatio < 1) {
            // Under-damped: an oscillation at the damped frequency inside a decaying envelope.
            double wd = w * Math.sqrt(1 - dampingRatio * dampingRatio);
            double a = x0;
            // b is chosen so the velocity at t = 0 equals the given velocity.
            double b = (velocity + zw * x0) / wd;
            double decay = Math.exp(-zw * t);
            double cos = Math.cos(wd * t);
            double sin = Math.sin(wd * t);
            x = decay * (a * cos + b * sin);
            v = decay * ((b * wd - zw * a) * cos - (a * wd + zw * b) * sin);
        } else if (dampingRatio == 1) {
            // Critically damped: (a + bt)e^(-ωt), the fastest return without overshoot.
            double b = velocity + w * x0;
            double decay = Math.exp(-w * t);
            x = (x0 + b * t) * decay;
            v = (b - w * (x0 + b * t)) * decay;
        } else {
            // Over-damped: two decaying exponentials, the slower one r1 dominating late.
            double root = w * Math.sqrt(dampingRatio * dampingRatio - 1);
            double r1 = -zw + root;
            double r2 = -zw - root;
            // c1 and c2 are fitted so that x(0) = x0 and x'(0) = velocity.
            double c2 = (r1 * x0 - velocity) / (r1 - r2);
            double c1 = x0 - c2;
            double e1 = Math.exp(r1 * t);
            double e2 = Math.exp(r2 * t);
            x = c1 * e1 + c2 * e2;
            v = c1 * r1 * e1 + c2 * r2 * e2;
        }
        // Shifted back to an absolute position, then both values are narrowed to float.
        return new FloatPair((float) (x + finalPosition), (float) v);
    }
}
