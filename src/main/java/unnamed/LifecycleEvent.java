package unnamed;

/**
 * The process lifecycle events sent to the registry, each naming the state it leads to.
 */
public enum LifecycleEvent {
    ON_PAUSE("STARTED"),
    ON_STOP("CREATED");

    public final String state;

    LifecycleEvent(String state) {
        this.state = state;
    }
}
