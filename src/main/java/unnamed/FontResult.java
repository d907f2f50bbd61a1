package unnamed;

import android.net.Uri;

/**
 * One font that the fonts provider answered with: its result code (0 when found) and its file.
 */
public class FontResult {
    /**
     * Check for 0 before opening uri.
     */
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
