package actions

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.events.click.ClickEvent
import inv.coreui.extensions.openInBrowserSafely
import inv.library.composite.ui.CompositeHost

/**
 * A section list's event handler that acts through the composite [host]; [kind] names the section:
 * 2, the publication's disclaimer, opens the link of a section click from the host's context.
 */
class HostAction(private val host: CompositeHost, private val kind: Int) : CellActionListener {

    override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
        when (kind) {
            2 -> (args.getOrNull(0) as? ClickEvent.SectionClick)?.let { click ->
                host.fragment.requireContext().openInBrowserSafely(click.link)
            }
        }
    }
}
