package unnamed;

/**
 * The toolbar's side of its menu view: both its menu callback and its item click handler. Mode
 * changes and item clicks reach the owner's listener.
 */
public class ToolbarMenuCallback implements MenuItemClickHandler {
    public final ToolbarOwner owner;

    public ToolbarMenuCallback(ToolbarOwner owner) {
        this.owner = owner;
    }

    /**
     * Reads the owner's clickListener on each call; a null listener throws here.
     */
    public void dispatchMenuModeChange(MenuModel menu) {
        owner.clickListener.onMenuModeChange(menu);
    }
}
