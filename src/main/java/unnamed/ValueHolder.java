package unnamed;

/**
 * Holds one value, whose type its owner knows.
 */
public class ValueHolder {
    /**
     * Untyped: readers cast to what they expect and fail at run time if it is something else.
     */
    public Object value;
}
