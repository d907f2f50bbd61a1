package unnamed;

/**
 * Told by a menu presenter when a menu closes or a submenu opens.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
