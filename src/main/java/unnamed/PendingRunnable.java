package unnamed;

/**
 * A runnable waiting to be run once; it is cleared after it has run.
 */
public class PendingRunnable {
    /**
     * Null once it has run, so a second run finds nothing to run.
     */
    public Runnable runnable;
}
