package unnamed;

import android.view.MenuItem;

/**
 * Told by a menu when its mode changes or one of its items is selected.
 */
public interface MenuBuilderCallback {
    void onMenuModeChange(MenuModel menu);

    /**
     * Returning true means the selection was handled.
     */
    boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);
}
