// Stands in for material's SideSheetBehavior: state is the sheet's state.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int state;
}
