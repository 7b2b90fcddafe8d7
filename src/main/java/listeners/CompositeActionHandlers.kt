package listeners

import app.cells.events.doOnCellAction
import app.events.click.ClickEvent
import inv.coreui.extensions.openInBrowserSafely
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.requkler.cell.CellContainer

/**
 * Handles the clicks that the cells of [container] send for this delegate's section: each
 * [ClickEvent] goes first to [track] (the section's analytics), then a click that carries a link
 * opens it from the host's context. Other event arguments are ignored.
 */
fun CompositeFragmentDelegate.bindActionHandler(container: CellContainer, track: (ClickEvent) -> Unit) {
    container.doOnCellAction { args ->
        val event = args.getOrNull(0) as? ClickEvent ?: return@doOnCellAction
        track(event)
        val link = when (event) {
            is ClickEvent.SectionClick -> event.link
            is ClickEvent.SourceClick -> event.link
            is ClickEvent.RubricClick -> event.link
            is ClickEvent.InstrumentClick -> event.link
            else -> null
        }
        link?.let { host.fragment.requireContext().openInBrowserSafely(it) }
    }
}
