/*
 * Supplies a width derived from three fields of the side sheet behavior.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSpacing extends SheetEdgeDelegate {

   public final SideSheetBehavior<? extends View> sheetBehavior;

   public SideSheetSpacing(SideSheetBehavior<? extends View> sideSheetBehavior) {
      this.sheetBehavior = sideSheetBehavior;
   }

   public final int getAvailableWidth() {
      SideSheetBehavior<? extends View> sideSheetBehavior = this.sheetBehavior;
      // Computes m minus l minus n, floored at zero: with m=300, l=100 and n=250 the raw value is
      // -50, so 0 is returned.
      return Math.max(0, (sideSheetBehavior.m - sideSheetBehavior.l) - sideSheetBehavior.n);
   }
}
