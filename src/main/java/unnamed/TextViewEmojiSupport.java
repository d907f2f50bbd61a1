package unnamed;

import android.widget.TextView;

/**
 * Emoji support for a TextView: holds the view it is given.
 */
public class TextViewEmojiSupport {
    public final TextView view;

    /**
     * Keeps the view as given; a null view is stored unchecked.
     */
    public TextViewEmojiSupport(TextView view) {
        this.view = view;
    }
}
