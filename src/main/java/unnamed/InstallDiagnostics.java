package unnamed;

/**
 * Told what a profile install found and how it ended.
 */
public interface InstallDiagnostics {
    void onDiagnosticReceived();

    /**
     * Called once the install ends; code carries the outcome.
     */
    void onResultReceived(int code, Object data);
}
