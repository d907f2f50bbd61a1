package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A typeface loaded for a TextView, set on it by apply once the load is done.
 */
public class ViewFontLoader {
    private final TextView textView;
    private final Typeface typeface;

    public ViewFontLoader(TextView textView, Typeface typeface) {
        this.textView = textView;
        this.typeface = typeface;
    }

    /**
     * Touches the TextView, so it belongs on the view's UI thread.
     */
    public static void apply(ViewFontLoader loader) {
        loader.textView.setTypeface(loader.typeface);
    }
}
