package unnamed;

/**
 * Starts loading the emoji font's metadata; the result goes to the callback. The state, selection
 * and progress notifications are the loader's too.
 */
public interface EmojiMetadataLoader {
    void startEmojiInit(MetadataLoadCallback callback);

    void onStateChanged(int i);

    void onSelected(int i);

    void onProgress(int i, float f);
}
