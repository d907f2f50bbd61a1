package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract;

/**
 * One request of the emoji font from the downloadable-fonts provider. loaderCallback is told the
 * result and is cleared by reset, under lock.
 */
public class FontRequestWorker {
    static final String AUTHORITY = "com.google.android.gms.fonts";
    static final String QUERY = "emojicompat-emoji-font";

    /**
     * Guards loaderCallback, which reset may clear from another thread.
     */
    public final Object lock = new Object();
    public final Context context;
    public EmojiMetadataRepo loaderCallback;

    public FontRequestWorker(Context context, EmojiMetadataRepo loaderCallback) {
        this.context = context;
        this.loaderCallback = loaderCallback;
    }

    /**
     * Asks the provider for the font; its first row gives the result code and the file id, whose
     * file is served under the provider's "file" path.
     */
    public FontResult fetchFonts() {
        // A content uri with only the provider authority. The same base gets the "file" path
        // below.
        Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY).build();
        // The order of the columns fixes the cursor indexes below: 1 is FILE_ID and 2 is
        // RESULT_CODE.
        String[] columns = {FontsContract.Columns._ID, FontsContract.Columns.FILE_ID, FontsContract.Columns.RESULT_CODE};
        // try-with-resources closes the cursor on every path, including the throw. A null resource
        // is allowed, and its close is skipped.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, "query = ?", new String[]{QUERY}, null)) {
            // A null cursor or one with no rows throws. Only the first row is read; any further
            // rows are ignored.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            // For example, file id 7 gives the base uri with the path file/7.
            Uri file = ContentUris.withAppendedId(uri.buildUpon().appendPath("file").build(), cursor.getLong(1));
            return new FontResult(cursor.getInt(2), file);
        }
    }

    public void reset() {
        synchronized (lock) {
            loaderCallback = null;
        }
    }
}
