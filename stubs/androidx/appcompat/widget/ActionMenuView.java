// Stands in for appcompat's ActionMenuView of a shrunk build: u is its menu callback, z its item
// click handler.
package androidx.appcompat.widget;

import unnamed.MenuItemClickHandler;
import unnamed.ToolbarMenuCallback;

public class ActionMenuView {
    public ToolbarMenuCallback u;
    public MenuItemClickHandler z;
}
