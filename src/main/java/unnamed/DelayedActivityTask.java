package unnamed;

import android.app.Application;

/**
 * A step of the recreate below API 28, posted to the main thread: kind 1 hands the token to the
 * callback, kind 2 unregisters the callback from the application.
 */
public final class DelayedActivityTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DelayedActivityTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 unregisters. For kind 1, first is the callback and second the
        // token. Otherwise first must be the Application and second the callback.
        if (kind == 1) {
            ((ActivityRecreateCallback) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((ActivityRecreateCallback) second);
        }
    }
}
