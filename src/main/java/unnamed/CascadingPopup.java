package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Menus shown as popups, each submenu's popup after the one it was opened from. Hover work is
 * posted on the main thread's handler.
 */
public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the popups now shown. HoverSubMenuTask closes the entry that follows a hovered one.
     */
    public final ArrayList<PopupEntry> showingMenus = new ArrayList<>();
}
