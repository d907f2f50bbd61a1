package unnamed;

import android.widget.EditText;

/**
 * Emoji support for an EditText: holds the view and the kind it is given.
 */
public class EditTextEmojiSupport {
    public final EditText editText;
    public final int kind;

    /**
     * Both fields are fixed at construction.
     */
    public EditTextEmojiSupport(EditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }
}
