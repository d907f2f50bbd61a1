package unnamed;

/**
 * The process lifecycle: resumedCount and startedCount are the activities now resumed and started.
 * Once none is resumed the registry gets ON_PAUSE, and once none is started after that ON_STOP;
 * pauseSent and stopSent record what was sent.
 */
public class LifecycleTracker {
    public final androidx.lifecycle.a registry = new androidx.lifecycle.a();
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent;
    public boolean stopSent;
}
