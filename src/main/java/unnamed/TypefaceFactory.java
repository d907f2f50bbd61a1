package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Makes typefaces out of the font files a fonts provider serves.
 */
public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    /**
     * The typeface of the first font whose file opens, in the given style; null when none opens.
     */
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        for (FontResult font : fonts) {
            // The descriptor closes when the try ends, so the typeface is built from it before the
            // return leaves the block.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.uri, "r")) {
                return Typeface.create(new Typeface.Builder(pfd.getFileDescriptor()).build(), style);
            } catch (IOException e) {
                // this file could not be opened: try the next one
            }
        }
        // Reached when fonts is empty or every file failed to open; the caller gets null, not a
        // default typeface.
        return null;
    }
}
