/*
 * Renders an order notification section through a fragment delegate. On first render the delegate
 * is attached under the section's id. On every render the delegate's cell is rebuilt from the
 * section text, and the same text goes to the order view model's navigator.
 */
package app.trade.notification;

import inv.requkler.cell.CellContainer;

import app.section.AbstractComponentRenderer;

import composite.CompositeSection;

import inv.feature.melmero.impl.data.api.dto.sections.OrderNotificationSection;
import inv.feature.melmero.impl.presentation.cells.OrderNotificationCell;
import inv.feature.melmero.impl.presentation.sections.ordernotification.OrderNotificationFragmentDelegate;
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel;

import inv.library.composite.ui.CompositeHost;

public final class OrderNotificationSectionHolder extends AbstractComponentRenderer<CompositeSection> {

  public final OrderNotificationFragmentDelegate delegate;

  public OrderNotificationSectionHolder(CompositeHost host, CellContainer cellContainer) {
        super(host, cellContainer);
        this.delegate = new OrderNotificationFragmentDelegate(host, cellContainer);
    }

    @Override
  public void renderContent(CompositeSection compositeSection) {
        // The cast assumes this holder receives only OrderNotificationSection instances; any other
        // section type throws ClassCastException.
        OrderNotificationSection section = (OrderNotificationSection) compositeSection;

        OrderNotificationFragmentDelegate delegate = this.delegate;

        boolean initialized = delegate.isInitialized();

        // Attaching only while the delegate reports itself uninitialized keeps a repeated render
        // from attaching it again under the same id through the inherited context.
        if (!initialized) {
          int id = section.getId();
          context.attachDelegate(id, delegate);
        }

        OrderNotificationCell cell = new OrderNotificationCell(section.getData().getText());

        // A new cell is built on every render, so the shown text always comes from the latest
        // section data.
        delegate.cellAdapter.updateCell(cell, true);
        String notification = section.getData().getText();
        ((OrderViewModel) delegate.viewModel.getValue()).navigator.setNotification(notification);
    }

}
