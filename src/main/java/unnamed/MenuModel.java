package unnamed;

/**
 * A menu. A top-level menu is its own root; close marks it closed.
 */
public class MenuModel {
    public boolean closed;

    public MenuModel getRootMenu() {
        return this;
    }

    /**
     * The flag is set either way; allMenusAreClosing changes nothing here.
     */
    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
