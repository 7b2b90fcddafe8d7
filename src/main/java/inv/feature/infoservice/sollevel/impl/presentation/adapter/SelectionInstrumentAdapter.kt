/*
 * Backs a RecyclerView list of instruments. It pairs each item type with its own view holder:
 * InstrumentViewState items get a clickable product cell, SpaceViewState items a spacer, and
 * DefaultItemMarker items a shimmer placeholder. All three delegates are added once in init. Each
 * FunctionalAdapterDelegate takes a factory that inflates a layout into the parent, plus a type
 * check on the item. KeyedDiffCallback is handed to BaseAdapter for diffing list updates.
 */
package inv.feature.infoservice.sollevel.impl.presentation.adapter

import sollevel.ui.KeyedDiffCallback
import app.velnotro.ui.ChangeCellViewHolder
import app.velnotro.ui.FooterViewHolder
import app.recycler.FunctionalAdapterDelegate
import app.space.SpaceViewHolder
import app.space.SpaceViewState
import instrument.view.DefaultItemMarker
import instrument.view.InstrumentViewState
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R
import unnamed.inflate

class SelectionInstrumentAdapter(
    private val onItemClick: (InstrumentViewState) -> Unit,
) : BaseAdapter<Any>(diffCallback = KeyedDiffCallback()) {

    init {
        // Every ChangeCellViewHolder built here receives onItemClick, so taps report the
        // InstrumentViewState to the caller.
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    ChangeCellViewHolder(
                        parent.inflate(R.layout.requkler_product_cell, parent, false),
                        onItemClick,
                        false
                    )
                },
                { it is InstrumentViewState }
            )
        )

        registerSpaceAdapterDelegate()

        registerShimmerAdapterDelegate()
    }

    private fun registerSpaceAdapterDelegate() {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent -> SpaceViewHolder(parent.inflate(R.layout.base_space_item, parent, false)) },
                { item -> item is SpaceViewState }
            )
        )
    }

    /**
     * Placeholder rows are DefaultItemMarker items, bound through FooterViewHolder on the shimmer
     * layout.
     */
    private fun registerShimmerAdapterDelegate() {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent -> FooterViewHolder(parent.inflate(R.layout.instrument_redesign_shimmer_item_view, parent, false), true) },
                { item -> item is DefaultItemMarker }
            )
        )
    }
}
