package unnamed;

/**
 * Starts loading the emoji font's metadata; the result goes to the callback. The state, selection
 * and progress notifications are the loader's too.
 */
public interface EmojiMetadataLoader {
    /**
     * Results come back through the callback rather than a return value, so loading may finish on
     * another thread.
     */
    void startEmojiInit(MetadataLoadCallback callback);

    void onStateChanged(int state);

    void onSelected(int index);

    void onProgress(int index, float progress);
}
