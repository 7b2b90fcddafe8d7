package adapters

import androidx.fragment.app.Fragment
import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import inv.coreui.extensions.openUrl

/**
 * Handles the events of a details screen's cells for its fragment: a "CLICK" that carries a link
 * (a document's address) opens that link.
 */
class CellRegistrar(private val fragment: Fragment) : CellActionListener {

    override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
        val link = args.firstOrNull() as? String
        if (event == "CLICK" && link != null) {
            fragment.openUrl(link)
        }
    }
}
