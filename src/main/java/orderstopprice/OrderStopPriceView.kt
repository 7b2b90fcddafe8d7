package orderstopprice

import app.section.AbstractComponentRenderer
import composite.CompositeSection
import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection
import inv.feature.melmero.impl.presentation.sections.orderstopprice.OrderStopPriceFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer

/**
 * Renders the order form's stop price section: the delegate, attached once under the section id,
 * shows the stop price row in this section's container for each section it is handed.
 */
internal class OrderStopPriceView(host: CompositeHost, container: CellContainer) :
    AbstractComponentRenderer<CompositeSection>(host, container) {

    val delegate = OrderStopPriceFragmentDelegate(host, container)

    override fun renderContent(section: CompositeSection) {
        // Any other section type throws ClassCastException.
        val stopPriceSection = section as OrderStopPriceSection
        if (!delegate.isAttached) {
            context.attachDelegate(stopPriceSection.id, delegate)
        }
        delegate.priceFlowHolder.emit(stopPriceSection)
    }
}
