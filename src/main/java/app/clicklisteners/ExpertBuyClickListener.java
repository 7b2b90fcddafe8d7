/*
 * Forwards a click on an ExpertBuyCell to its onItemClick callback, passing one of the cell's
 * items: index 0 passes position 0 of items, and any other index passes position 9.
 */
package app.clicklisteners;

import android.view.View;

import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;

public final class ExpertBuyClickListener implements View.OnClickListener {
    public final ExpertBuyCell cell;
    public final int index;

    public ExpertBuyClickListener(ExpertBuyCell expertBuyCell, int i) {
        this.index = i;
        this.cell = expertBuyCell;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Items are looked up when the click happens, not when the listener is built.
        switch (this.index) {
            case 0:
                this.cell.onItemClick.invoke(this.cell.items.get(0));
                return;
            default:
                // Every index other than 0 lands here, so 1 and 5 both read position 9.
                this.cell.onItemClick.invoke(this.cell.items.get(9));
                return;
        }
    }
}
