/*
 * Renders an order type list section by forwarding it to a delegate built with the same host and
 * container. On each render the section is pushed into the delegate's store. The delegate is
 * registered with the context under the section id only while it reports not attached.
 */
package ordertypelist;

import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeListSection;
import inv.feature.melmero.impl.presentation.sections.ordertypelist.OrderTypeListFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

import inv.requkler.cell.CellContainer;

import app.section.AbstractComponentRenderer;

import composite.CompositeSection;

public final class OrderTypeListBinder extends AbstractComponentRenderer {
    public final OrderTypeListFragmentDelegate delegate;

    public OrderTypeListBinder(CompositeHost host, CellContainer container) {
        super(host, container);
        delegate = new OrderTypeListFragmentDelegate(host, container);
    }

    /**
     * Binds source data to component.
     *
     * @param compositeSection data object which specifies the configuration of the target component
     */
    @Override
    public final void renderContent(CompositeSection compositeSection) {
        // Any other CompositeSection subtype makes this cast throw ClassCastException.
        OrderTypeListSection section = (OrderTypeListSection) compositeSection;
        OrderTypeListFragmentDelegate delegate = this.delegate;
        boolean attached = delegate.isAttached();
        if (!attached) {
            int sectionId = section.getId();
            context.attachDelegate(sectionId, delegate);
        }
        delegate.sectionStore.update(section);
    }
}
