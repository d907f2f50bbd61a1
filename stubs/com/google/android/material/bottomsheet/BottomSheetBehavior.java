// Stands in for material's BottomSheetBehavior; the code only passes one around.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
}
