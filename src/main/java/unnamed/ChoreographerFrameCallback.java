package unnamed;

import android.view.Choreographer;

/**
 * Runs the scheduler's frame step when the Choreographer's next frame comes.
 */
public class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    private final ClockHandUpdater frameCallback;

    public ChoreographerFrameCallback(ClockHandUpdater frameCallback) {
        this.frameCallback = frameCallback;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // frameTimeNanos is not passed on, so the step gets no frame time from this callback.
        frameCallback.run();
    }
}
