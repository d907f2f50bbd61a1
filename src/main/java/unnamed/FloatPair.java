package unnamed;

/**
 * A value and its velocity after one spring step.
 */
public class FloatPair {
    public final float value;
    public final float velocity;

    /**
     * Both are floats, narrowed from the doubles SpringForce computes with.
     */
    public FloatPair(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }
}
