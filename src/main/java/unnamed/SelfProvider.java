package unnamed;

/**
 * Gives the object itself.
 */
public interface SelfProvider {
    /**
     * Returns the implementing object, typed as Object.
     */
    Object getSelf();
}
