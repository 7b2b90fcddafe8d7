/*
 * Turns an instrument notification section into a single cell built from the text of the section's
 * content, and sets that cell on the inherited state, which is cast to a single-cell group.
 */
package trade.notification;

import inv.requkler.cell.CellContainer;
import app.cells.SingleCellGroup;

import composite.CompositeSection;

import app.section.AbstractComponentRenderer;

import inv.feature.tradeoperations.impl.data.api.dto.sections.InstrumentNotificationSection;
import inv.feature.tradeoperations.impl.presentation.cells.InstrumentNotificationCell;

import inv.library.composite.ui.CompositeHost;

public final class InstrumentNotificationRenderer extends AbstractComponentRenderer {
    public InstrumentNotificationRenderer(CompositeHost host, CellContainer cellContainer) {
        super(host, cellContainer);
    }

    @Override public final void renderContent(CompositeSection section) {
        // Callers must pass an instrument notification section; any other section type fails here
        // with ClassCastException.
        InstrumentNotificationSection notificationSection = (InstrumentNotificationSection) section;
        InstrumentNotificationCell cell = new InstrumentNotificationCell(notificationSection.getContent().getText());
        ((SingleCellGroup) state).setCell(cell);
    }
}
