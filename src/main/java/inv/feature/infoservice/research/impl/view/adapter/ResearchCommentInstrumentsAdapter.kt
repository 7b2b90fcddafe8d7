/*
 * Builds an adapter for a list that mixes instrument cards with shimmer placeholder rows. Each row
 * type comes from a delegate that pairs a type check with a holder factory: InstrumentViewState
 * items become InstrumentCardHolder rows, and DefaultItemMarker items become EmptyViewHolder rows.
 * Items of any other type match neither check.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.ViewGroup
import app.velnotro.ui.EmptyViewHolder
import app.velnotro.ui.InstrumentCardHolder
import instrument.view.DefaultItemMarker
import instrument.view.InstrumentViewState
import inv.coreui.adapter.BaseAdapter
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary

internal class ResearchCommentInstrumentsAdapter(
    private val onItemClick: (InstrumentViewState) -> Unit
) : BaseAdapter<Any>() {

    init {
        val instrumentDelegate = FunctionalAdapterDelegate<InstrumentViewState, Any, InstrumentCardHolder>(
            { parent: ViewGroup ->
                val root = FunctionLibrary.inflate(parent, R.layout.instrument_item_view, parent, false)
                // Every card holder gets the constructor's callback, so a tap on an instrument row
                // reaches the caller with that row's InstrumentViewState.
                InstrumentCardHolder(root, onItemClick)
            },
            { item: Any? -> item is InstrumentViewState }
        )
        register(instrumentDelegate)
        val footerDelegate = FunctionalAdapterDelegate<DefaultItemMarker, Any, EmptyViewHolder>(
            { parent: ViewGroup ->
                val root = FunctionLibrary.inflate(parent, R.layout.instrument_shimmer_item_view, parent, false)
                // Marker rows are given only the inflated shimmer view and no click callback.
                EmptyViewHolder(root)
            },
            { item: Any? -> item is DefaultItemMarker }
        )
        register(footerDelegate)
    }
}
