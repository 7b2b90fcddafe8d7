package inv.feature.infoservice.welvelio.impl.presentation.adapter

import app.welvelio.state.AdapterItem
import app.welvelio.state.WelveLioListViewState

/**
 * Передаёт нажатый элемент в onItemClick у WelveLioSectionViewHolder.
 */
internal class OnItemClickForwarder(private val holder: WelveLioSectionViewHolder) : (AdapterItem) -> Unit {

    override fun invoke(item: AdapterItem) {
        // The cast is unchecked, so any item that is not WelveLioListViewState throws
        // ClassCastException.
        holder.onItemClick(item as WelveLioListViewState)
    }
}
