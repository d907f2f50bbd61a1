// Stands in for the downloadable-fonts provider, a host app on the device (authority
// FontRequestWorker.AUTHORITY) that serves the emoji font. It answers any font query with one row
// for the file emoji.ttf in its files folder: result code 0 when that file is there, 1 (font not
// found) when it is not. Not in the app's manifest: tests register it.
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract;

import java.io.File;
import java.io.FileNotFoundException;

public class EmojiFontProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    private File font() {
        return new File(getContext().getFilesDir(), "emoji.ttf");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{FontsContract.Columns._ID,
                FontsContract.Columns.FILE_ID, FontsContract.Columns.RESULT_CODE});
        cursor.addRow(new Object[]{1, 1, font().exists() ? FontsContract.Columns.RESULT_CODE_OK
                : FontsContract.Columns.RESULT_CODE_FONT_NOT_FOUND});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(font(), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
