package unnamed;

/**
 * What an ActionMenuView hands its item clicks to; the toolbar's ToolbarMenuCallback is one.
 */
public interface MenuItemClickHandler {
}
