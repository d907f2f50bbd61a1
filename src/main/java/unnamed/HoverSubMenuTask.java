package unnamed;

/**
 * Runs a while after the pointer entered an item of a showing menu: the popup that followed that
 * menu's popup (the submenu it had opened) is closed. The holder, item and menu name the hover it
 * came from; next is null when the hovered popup was the last one.
 */
public class HoverSubMenuTask implements Runnable {
    private final PopupEntry next;

    public HoverSubMenuTask(ContextHolder holder, PopupEntry next, MenuItemModel item, MenuModel menu) {
        // Only next is kept; the other arguments are not stored.
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            // false: only this menu closes, not all menus.
            next.menu.close(false);
        }
    }
}
