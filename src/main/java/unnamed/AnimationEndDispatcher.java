package unnamed;

import android.util.Log;

/**
 * Reports the end of a spring motion that has end listeners. The listeners are kept as plain
 * entries with no callback of their own, so the end is written to the log.
 */
public final class AnimationEndDispatcher {
    /**
     * Takes no arguments, so it cannot tell which motion ended. Every end logs the same line.
     */
    public static void dispatch() {
        Log.d("SpringMotion", "motion ended");
    }
}
