/*
 * Renders an order type section through a delegate made once per holder. The delegate is attached
 * to the host on the first render, and each render binds the section data through the delegate's
 * flow holder.
 */
package app.ordertype;

import inv.feature.melmero.impl.data.api.dto.sections.OrderTypeSection;
import inv.feature.tradeoperations.impl.presentation.sections.ordertype.OrderTypeFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import app.section.AbstractComponentRenderer;

public final class OrderTypeSectionHolder extends AbstractComponentRenderer {
    public final OrderTypeFragmentDelegate delegate;

    public OrderTypeSectionHolder(CompositeHost host, CellContainer container) {
        super(host, container);
        this.delegate = new OrderTypeFragmentDelegate(host, container);
    }

    @Override
    public final void renderContent(CompositeSection input) {
        // The cast throws ClassCastException if any other section type is passed in.
        OrderTypeSection data = (OrderTypeSection) input;
        OrderTypeFragmentDelegate orderDelegate = this.delegate;
        // Attaching only when not yet attached stops repeated renders from registering the
        // delegate twice, so the first render's section id is the one used.
        if (!orderDelegate.isAttached()) {
            int sectionId = data.getId();
            context.attachDelegate(sectionId, orderDelegate);
        }
        orderDelegate.getFlowHolder().bind(data);
    }
}
