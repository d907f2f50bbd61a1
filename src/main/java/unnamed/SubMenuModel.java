package unnamed;

/**
 * A submenu opened from an item of its parent menu; its root is the parent's root.
 */
public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuItemModel item;

    public SubMenuModel(MenuModel parentMenu, MenuItemModel item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    /**
     * Recurses through every parent, so submenus at any depth report the same top menu.
     */
    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
