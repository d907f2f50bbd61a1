package unnamed;

/**
 * An emoji found in a text; cacheFlags keeps what is known about drawing it.
 */
public class EmojiGlyph {
    /**
     * Mutable, so a callback can record what it learned about the glyph.
     */
    public int cacheFlags;
}
