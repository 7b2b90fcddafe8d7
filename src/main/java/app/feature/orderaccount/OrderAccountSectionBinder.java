/*
 * Renders an order-account section through one delegate created with the binder, which is attached
 * to the host context under the section's id on the first render and then gets each section as a
 * state update.
 */
package app.feature.orderaccount;

import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection;
import inv.feature.tradeoperations.impl.presentation.sections.orderaccounts.OrderAccountFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

import inv.requkler.cell.CellContainer;

import composite.CompositeSection;

import app.section.AbstractComponentRenderer;

public final class OrderAccountSectionBinder extends AbstractComponentRenderer {
    public final OrderAccountFragmentDelegate orderAccountDelegate;

    public OrderAccountSectionBinder(CompositeHost compositeHost, CellContainer cellContainer) {
        super(compositeHost, cellContainer);
        this.orderAccountDelegate = new OrderAccountFragmentDelegate(compositeHost, cellContainer);
    }

    @Override // app.section.AbstractComponentRenderer
    public final void renderContent(CompositeSection compositeSection) {
        OrderAccountSection orderAccountSection = (OrderAccountSection) compositeSection;
        OrderAccountFragmentDelegate orderAccountFragmentDelegate = this.orderAccountDelegate;
        // The registration check keeps later renders from attaching the delegate again, but every
        // render still updates its state.
        if (!orderAccountFragmentDelegate.isRegistered()) {
            this.context.attachDelegate(orderAccountSection.getId(), orderAccountFragmentDelegate);
        }
        orderAccountFragmentDelegate.sectionState.update(orderAccountSection);
    }
}
