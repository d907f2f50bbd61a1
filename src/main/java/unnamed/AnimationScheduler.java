package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import java.util.ArrayList;

/**
 * Steps the spring motions in callbacks once a frame: frameCallback does the stepping and posts
 * itself to the Choreographer of the thread that made the scheduler while motions remain. One
 * instance, which follows the system animation duration scale.
 */
public class AnimationScheduler {
    public static AnimationScheduler instance;
    public final ValueHolder frameHolder = new ValueHolder();
    public final ArrayList<SpringMotion> callbacks = new ArrayList<>();
    public final TimeMap timeMap = new TimeMap();
    /**
     * Read once at construction. From API 33 the listener keeps it current.
     */
    public float durationScale = ValueAnimator.getDurationScale();
    public boolean needsCleanup;
    public final ValueHolder durationHolder = new ValueHolder();
    public final ValueHolder choreographerHolder = new ValueHolder();
    public final ClockHandUpdater frameCallback = new ClockHandUpdater(1, this);

    private AnimationScheduler() {
        frameHolder.value = this;
        // Choreographer.getInstance belongs to the calling thread and throws on a thread without a
        // Looper, so the first getInstance must come from a looper thread.
        choreographerHolder.value = Choreographer.getInstance();
        // Duration scale listeners exist from API 33; below that the scale read at creation stays.
        if (Build.VERSION.SDK_INT >= 33) {
            DurationScaleListener listener = new DurationScaleListener();
            durationHolder.value = listener;
            ValueAnimator.registerDurationScaleChangeListener(listener);
        }
    }

    public static AnimationScheduler getInstance() {
        // This lazy creation is not synchronized, so only one thread should call getInstance.
        if (instance == null) {
            instance = new AnimationScheduler();
        }
        return instance;
    }
}
