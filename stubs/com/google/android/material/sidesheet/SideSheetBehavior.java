// Stands in for material's SideSheetBehavior of a shrunk build: h is the sheet's state.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int h;
}
