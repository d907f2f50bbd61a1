package unnamed;

/**
 * The fragments of a host and their saved state. host and nonConfig (the state kept across
 * configuration changes) are set when a host attaches.
 */
public class FragmentRegistry {
    public Object host;
    public Object nonConfig;
    /**
     * Both flags start false for a new registry.
     */
    public boolean stateSaved;
    public boolean stopped;
    public final FragmentStore store = new FragmentStore();
}
