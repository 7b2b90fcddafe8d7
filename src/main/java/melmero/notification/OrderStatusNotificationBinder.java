/*
 * Renders an order status notification section by wrapping the section's data in an
 * OrderStatusNotificationCell and setting that cell as the single cell of the inherited state. The
 * host and cell container are only handed to the superclass constructor.
 */
package melmero.notification;

import inv.feature.melmero.impl.data.api.dto.sections.OrderStatusNotificationSection;
import inv.feature.melmero.impl.presentation.cells.OrderStatusNotificationCell;
import inv.library.composite.ui.CompositeHost;

import inv.requkler.cell.CellContainer;
import app.cells.SingleCellGroup;
import app.section.AbstractComponentRenderer;
import composite.CompositeSection;

public final class OrderStatusNotificationBinder extends AbstractComponentRenderer {

    public OrderStatusNotificationBinder(CompositeHost compositeHost, CellContainer cellContainer) {
        super(compositeHost, cellContainer);
    }

    @Override
    public final void renderContent(CompositeSection section) {
        // The section must be an OrderStatusNotificationSection and the inherited state must be a
        // SingleCellGroup, otherwise the casts throw ClassCastException.
        OrderStatusNotificationSection orderStatusNotificationSection = (OrderStatusNotificationSection) section;
        OrderStatusNotificationCell orderStatusNotificationCell = new OrderStatusNotificationCell(orderStatusNotificationSection.getData());
        ((SingleCellGroup) state).setCell(orderStatusNotificationCell);
    }
}
