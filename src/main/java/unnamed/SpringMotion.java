package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * One spring-driven turn of a view: value and velocity are its angle in degrees and its speed in
 * degrees a second, and spring pulls the angle to its final position. pendingStart (end at the
 * final position) and pendingTarget (a new final position, Float.MAX_VALUE for none) are taken up
 * on the next frame; lastUpdateTime is the uptime of the last frame, 0 before the first.
 */
public class SpringMotion {
    private final View target;
    public final SpringForce spring;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public long lastUpdateTime;
    public float value;
    public float velocity;
    public boolean pendingStart;
    /**
     * Float.MAX_VALUE means no new target, so it cannot itself be asked for as a final position.
     */
    public float pendingTarget = Float.MAX_VALUE;
    public boolean running;

    public SpringMotion(View target, SpringForce spring) {
        this.target = target;
        this.spring = spring;
    }

    /**
     * Writes the angle, in degrees, to the view's rotation only; the value field is left as it is,
     * so the caller keeps the two in step.
     */
    public void setPropertyValue(float value) {
        target.setRotation(value);
    }
}
