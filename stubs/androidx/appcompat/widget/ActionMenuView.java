// Stands in for appcompat's ActionMenuView: its menu callback and item click handler, which the
// real class keeps to its package, are public here.
package androidx.appcompat.widget;

import unnamed.MenuItemClickHandler;
import unnamed.ToolbarMenuCallback;

public class ActionMenuView {
    public ToolbarMenuCallback mMenuBuilderCallback;
    public MenuItemClickHandler mOnMenuItemClickListener;
}
