package unnamed;

import android.animation.ValueAnimator;

/**
 * Keeps the scheduler's durationScale equal to the system animation duration scale when that
 * changes.
 */
public class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    @Override
    public void onChanged(float scale) {
        // Goes through getInstance; the scheduler already exists, because the scheduler is what
        // registers this listener.
        AnimationScheduler.getInstance().durationScale = scale;
    }
}
