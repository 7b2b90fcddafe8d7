/*
 * Builds an adapter for instrument change cells followed by placeholder footer rows. Two delegates
 * are added through addDelegate, each pairing a type check with a holder factory.
 * InstrumentViewState items inflate requkler_product_cell into ChangeCellViewHolder, wired to the
 * constructor's click callback. DefaultItemMarker items inflate a shimmer layout into
 * FooterViewHolder.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.ViewGroup
import app.velnotro.ui.ChangeCellViewHolder
import app.velnotro.ui.FooterViewHolder
import app.recycler.BaseViewHolder
import instrument.view.DefaultItemMarker
import instrument.view.InstrumentViewState
import inv.coreui.adapter.BaseAdapter
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary

internal class ResearchDailyInstrumentsAdapter(
    private val onItemClick: (InstrumentViewState) -> Unit
) : BaseAdapter<Any>() {

    init {
        val itemDelegate = FunctionalAdapterDelegate<InstrumentViewState, Any, ChangeCellViewHolder>(
            { parent: ViewGroup ->
                val root = FunctionLibrary.inflate(parent, R.layout.requkler_product_cell, parent, false)
                ChangeCellViewHolder(root, onItemClick, true)
            },
            { item: Any? -> item is InstrumentViewState }
        )
        addDelegate(itemDelegate)

        // The footer delegate is typed Any, unlike the item delegate, so that the cast holder
        // below fits it. The predicate still lets only DefaultItemMarker items through.
        val footerDelegate = FunctionalAdapterDelegate<Any, Any, BaseViewHolder<Any>>(
            { parent: ViewGroup ->
                val root = FunctionLibrary.inflate(parent, R.layout.instrument_redesign_shimmer_item_view, parent, false)
                // FooterViewHolder is cast to BaseViewHolder<Any> to match the delegate's holder
                // type.
                @Suppress("UNCHECKED_CAST")
                FooterViewHolder(root, true) as BaseViewHolder<Any>
            },
            { item: Any? -> item is DefaultItemMarker }
        )
        addDelegate(footerDelegate)
    }
}
