package unnamed;

/**
 * Shows a menu and tells its callback when menus close or submenus open.
 */
public class MenuPresenterBase {
    /**
     * Both stay null until set.
     */
    public MenuPresenterCallback callback;
    public MenuModel menu;
}
