package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable resource for a context, themed by that context.
 */
public final class DrawableLoader {
    public static Drawable getDrawable(Context context, int id) {
        // Throws Resources.NotFoundException for an id the context does not have.
        return context.getDrawable(id);
    }
}
