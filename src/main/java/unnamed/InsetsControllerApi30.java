package unnamed;

import android.view.View;

/**
 * The insets controller of a view on API 30 and above: holds the kind and the view.
 */
public class InsetsControllerApi30 {
    public final int kind;
    /**
     * Not final, so the view can be replaced or cleared later.
     */
    public View view;

    public InsetsControllerApi30(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
