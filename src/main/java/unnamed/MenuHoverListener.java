package unnamed;

import android.view.MenuItem;

/**
 * Told when the pointer enters or leaves an item of a menu.
 */
public interface MenuHoverListener {
    /**
     * Enter gets the model item, while exit gets the platform MenuItem.
     */
    void onItemHoverEnter(MenuModel menu, MenuItemModel item);

    void onItemHoverExit(MenuModel menu, MenuItem menuItem);
}
