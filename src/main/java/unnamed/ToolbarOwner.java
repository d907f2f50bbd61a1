package unnamed;

/**
 * The toolbar that owns a menu view, with the listener its menu reaches.
 */
public class ToolbarOwner {
    /**
     * Assigned after construction and read on every dispatch; null until set.
     */
    public ToolbarMenuListener clickListener;
}
