/*
 * Renders an order summary section into one OrderSummaryCell. The cell combines the section's data
 * with the order direction read from the hosting fragment's order screen.
 */
package app.trade.summary;

import androidx.fragment.app.Fragment;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import app.section.AbstractComponentRenderer;

import inv.feature.tradeoperations.api.presentation.MelmeRoOrderScreen;
import inv.feature.melmero.impl.data.api.dto.sections.OrderSummarySection;
import inv.feature.tradeoperations.impl.presentation.cells.summary.OrderSummaryCell;
import inv.feature.melmero.impl.presentation.sections.ordersummary.OrderScreenDataLookup;
import inv.library.composite.ui.CompositeHost;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class OrderSummaryRenderer extends AbstractComponentRenderer {
    public OrderSummaryRenderer(CompositeHost host, CellContainer container) {
        super(host, container);
    }

    @Override
    public final void renderContent(CompositeSection data) {
        // Throws ClassCastException if handed any section other than an OrderSummarySection.
        OrderSummarySection section = (OrderSummarySection) data;
        Fragment fragment = this.context.getFragment();
        // The lazy is built with no locking and read at once, so the lookup runs on every render
        // rather than being cached between calls.
        state.updateCell(new OrderSummaryCell(section.getData(), ((MelmeRoOrderScreen) LazyKt.lazy(LazyThreadSafetyMode.NONE, new OrderScreenDataLookup(fragment)).getValue()).getDirection()), true);
    }
}
