/*
 * Adapter for TariffInfoValue items with one delegate. The delegate inflates
 * tariff_block_item_view into a GiftViewHolder and accepts any item that is a TariffInfoValue.
 */
package inv.feature.profile.impl.presentation.view

import android.view.ViewGroup
import app.recycler.FunctionalAdapterDelegate
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R
import app.gift.view.GiftViewHolder
import app.gift.view.TariffInfoValue
import unnamed.FunctionLibrary

class TariffInfoAdapter : BaseAdapter<TariffInfoValue>() {

    init {
        // The first lambda builds the holder for a parent; the second is the matcher and accepts
        // only TariffInfoValue items.
        addDelegate(FunctionalAdapterDelegate(
            { parent: ViewGroup ->
                val view =
                    FunctionLibrary.inflate(parent, R.layout.tariff_block_item_view, parent, false)
                val giftViewHolder = GiftViewHolder(view)
                giftViewHolder
            },
            { item: Any? ->
                item is TariffInfoValue
            }
        ))
    }
}
