package unnamed;

/**
 * A bottom sheet's task: holds the kind and the holder of the sheet's behavior.
 */
public class BottomSheetTask {
    public final int kind;
    public final ContextHolder holder;

    /**
     * Both fields are fixed here, and the task holds no other state.
     */
    public BottomSheetTask(int kind, ContextHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
