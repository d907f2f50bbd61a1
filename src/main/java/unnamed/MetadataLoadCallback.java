package unnamed;

/**
 * Told how loading the emoji font's metadata ended.
 */
public interface MetadataLoadCallback {
    void onLoaded(CalendarRecord record);

    /**
     * Gets the cause of the failure. Either ending shuts the loading executor down.
     */
    void onFailed(Throwable throwable);
}
