package orderprice

import app.section.AbstractComponentRenderer
import composite.CompositeSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection
import inv.feature.melmero.impl.presentation.sections.orderprice.OrderPriceFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer

/**
 * Renders the order form's price section: the delegate, attached once under the section id, shows
 * the price cell (read-only or editable) in this section's container for each section it is handed.
 */
internal class OrderPriceView(host: CompositeHost, container: CellContainer) :
    AbstractComponentRenderer<CompositeSection>(host, container) {

    val delegate = OrderPriceFragmentDelegate(host, container)

    override fun renderContent(section: CompositeSection) {
        // Any other section type throws ClassCastException.
        val priceSection = section as OrderPriceSection
        if (!delegate.isAttached) {
            context.attachDelegate(priceSection.id, delegate)
        }
        delegate.flowHolder.emit(priceSection)
    }
}
