package unnamed;

/**
 * Throws the errors that callers report.
 */
public final class ErrorHelper {
    /**
     * Declared void but never returns normally, so callers still need their own return after it
     * for the compiler.
     */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unexpectedState() {
        throw new IllegalStateException();
    }
}
