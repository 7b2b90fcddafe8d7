/*
 * Renders an order's instrument section through a fragment delegate created once per binder. On
 * each render, the delegate is attached under the section's id only if it is not attached yet, and
 * then it receives the new section state.
 */
package app.ordertrade;

import inv.requkler.cell.CellContainer;
import app.section.AbstractComponentRenderer;

import composite.CompositeSection;

import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderInstrumentSection;
import inv.feature.melmero.impl.presentation.sections.instrument.OrderInstrumentFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

/**
 * Биндинг секции с информацией об инструменте.
 */
public final class OrderInstrumentSectionBinder extends AbstractComponentRenderer {

    public final OrderInstrumentFragmentDelegate delegate;

    public OrderInstrumentSectionBinder(CompositeHost host, CellContainer container) {
        super(host, container);
        this.delegate = new OrderInstrumentFragmentDelegate(host, container);
    }

    @Override
    public final void renderContent(CompositeSection section) {
        // Any other section type reaching this binder fails here with ClassCastException.
        OrderInstrumentSection instrumentSection = (OrderInstrumentSection) section;

        if (!delegate.isAttached()) {
            context.attachDelegate(instrumentSection.getId(), delegate);
        }

        delegate.sectionState.update(instrumentSection);
    }
}
