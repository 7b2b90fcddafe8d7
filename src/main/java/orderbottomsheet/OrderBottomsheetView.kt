package orderbottomsheet

import app.section.AbstractComponentRenderer
import composite.CompositeSection
import inv.feature.melmero.impl.presentation.sections.ordermargintest.OrderBottomsheetFragmentDelegate
import inv.feature.melmero.impl.presentation.sections.ordermargintest.OrderBottomsheetSection
import inv.library.composite.ui.CompositeHost
import inv.requkler.cell.CellContainer

/**
 * Renders the order screen's bottom-sheet section: it adds no cells, and hands each section to its
 * delegate, which opens the bottom sheet once attached.
 */
internal class OrderBottomsheetView(host: CompositeHost, container: CellContainer) :
    AbstractComponentRenderer<CompositeSection>(host, container) {

    val delegate = OrderBottomsheetFragmentDelegate(host)

    override fun renderContent(section: CompositeSection) {
        // Any other section type throws ClassCastException.
        val bottomsheetSection = section as OrderBottomsheetSection
        // The delegate is attached once under the section id; later renders only hand on the section.
        if (!delegate.isAttached) {
            context.attachDelegate(bottomsheetSection.id, delegate)
        }
        delegate.flowHolder.emit(bottomsheetSection)
    }
}
