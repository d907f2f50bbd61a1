package unnamed;

/**
 * A built content info, kept in the wrapper it is given.
 */
public class ContentInfoHolder {
    public final ContentInfoWrapper info;

    /**
     * info is fixed at construction; the holder adds no state of its own.
     */
    public ContentInfoHolder(ContentInfoWrapper info) {
        this.info = info;
    }
}
