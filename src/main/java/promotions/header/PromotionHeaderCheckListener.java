/*
 * Reacts to the header's checked change by toggling the cell's group and then telling the cell's
 * expand listener.
 */
package promotions.header;

import inv.design.components.header.DesignSectionHeader;
import inv.feature.promotions.api.presentation.cell.PortfolioPromotionHeaderCell;

import app.cells.CellGroup;

public final class PromotionHeaderCheckListener implements DesignSectionHeader.OnCheckedChangeListener {
    public final PortfolioPromotionHeaderCell cell;

    public PromotionHeaderCheckListener(PortfolioPromotionHeaderCell cell) {
        this.cell = cell;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        PortfolioPromotionHeaderCell headerCell = cell;
        CellGroup state = headerCell.state;
        // The group is optional; without it only the listener runs, and it still receives
        // isChecked.
        if (state != null) {
            state.toggle();
        }
        headerCell.expandStateListener.invoke(isChecked);
    }
}
