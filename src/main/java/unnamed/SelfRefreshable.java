package unnamed;

/**
 * Something that brings itself up to date when asked.
 */
public interface SelfRefreshable {
    /**
     * Takes no arguments; the object decides what to update.
     */
    void refresh();
}
