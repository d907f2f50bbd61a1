package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The process lifecycle: resumedCount and startedCount are the activities now resumed and started.
 * Once none is resumed the registry gets ON_PAUSE, and once none is started after that ON_STOP;
 * pauseSent and stopSent record what was sent.
 */
public class LifecycleTracker implements LifecycleOwner {
    /**
     * Made with this object as its owner, so getLifecycle returns a registry bound to it.
     */
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * Neither count may drop below 0, so each pause or stop has to follow its own resume or start.
     */
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent;
    public boolean stopSent;

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
