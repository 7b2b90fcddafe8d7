/*
 * Forwards selection changes from a cell list to a SumOrQuantityCell's value-changed callback.
 */
package app.accountcard;

import inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells.SumOrQuantityCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.Reason;

import app.cell.CellListener;

public final class CellSelectionListener implements CellListener {
   public final SumOrQuantityCell cell;

   public CellSelectionListener(SumOrQuantityCell cell) {
      this.cell = cell;
   }

   @Override
   public final void onSelectionChanged(int position, int previous) {
      // The previous position is dropped, and every change is reported with Reason.OTHER whatever
      // caused it.
      this.cell.onValueChanged.invoke(position, Reason.OTHER);
   }
}
