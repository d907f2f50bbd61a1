package unnamed;

/**
 * Called for each emoji span found in a text; false stops the processing.
 */
public interface EmojiProcessCallback {
    /**
     * start and end bound the emoji span within charSequence.
     */
    boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiGlyph glyph);
}
