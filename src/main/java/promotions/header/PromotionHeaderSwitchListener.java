/*
 * Behaves the same as PromotionHeaderCheckListener: on a header check change it toggles the cell's
 * group, if there is one, then forwards the new value.
 */
package promotions.header;

import inv.design.components.header.DesignSectionHeader;
import inv.feature.promotions.api.presentation.cell.PortfolioPromotionHeaderCell;

import app.cells.CellGroup;

public final class PromotionHeaderSwitchListener implements DesignSectionHeader.OnCheckedChangeListener {
    public final PortfolioPromotionHeaderCell cell;

    public PromotionHeaderSwitchListener(PortfolioPromotionHeaderCell cell) {
        this.cell = cell;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        PortfolioPromotionHeaderCell headerCell = cell;
        CellGroup state = headerCell.state;
        if (state != null) {
            state.toggle();
        }
        // Runs after the toggle, so the listener sees the group already switched.
        headerCell.expandStateListener.invoke(checked);
    }
}
