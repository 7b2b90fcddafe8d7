package inv.feature.market.main.composite.presentation.sections.cmsmarketselection

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import app.cms.CmsSelectionItem
import inv.feature.sbercmsservice.api.domain.models.Place

/**
 * Hands each CMS item that a collections cell reports as shown (its "SCROLL" event carries one
 * item, or the list of the visible ones) to [onShown], with the place of the section.
 */
internal class CmsShownListener(
    private val place: Place,
    private val onShown: (CmsSelectionItem, Place) -> Unit,
) : CellActionListener {

    override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
        if (event != "SCROLL") return
        args.flatMap { if (it is List<*>) it else listOf(it) }
            .filterIsInstance<CmsSelectionItem>()
            .forEach { onShown(it, place) }
    }
}
