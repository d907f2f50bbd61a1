package unnamed;

/**
 * Listens to a toolbar's menu: an item was clicked, or the menu's mode changed.
 */
public interface ToolbarMenuListener {
    /**
     * Takes no arguments: the listener learns of a click, not which item.
     */
    void onItemClicked();

    void onMenuModeChange(MenuModel menu);
}
