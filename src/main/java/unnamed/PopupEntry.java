package unnamed;

/**
 * One showing popup of a CascadingPopup, with the menu it shows.
 */
public class PopupEntry {
    public final MenuModel menu;

    /**
     * The menu is fixed for the life of the entry.
     */
    public PopupEntry(MenuModel menu) {
        this.menu = menu;
    }
}
