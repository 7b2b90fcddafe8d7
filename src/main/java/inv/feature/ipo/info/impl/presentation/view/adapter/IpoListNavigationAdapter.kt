package inv.feature.ipo.info.impl.presentation.view.adapter

import android.view.LayoutInflater
import app.ipo.list.ShimmerProductViewHolder
import app.ipo.state.Identified
import app.ipo.state.IpoTab
import app.recycler.FunctionalAdapterDelegate
import inv.coreui.adapter.BaseAdapter
import ru.melrano.investor.R

/**
 * The rows shown while the IPO list screen finds out which list to open: loading placeholders.
 */
class IpoListNavigationAdapter : BaseAdapter<Identified>() {
    init {
        +FunctionalAdapterDelegate({ parent ->
            ShimmerProductViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.requkler_product_shimmer_cell, parent, false)
            )
        }, { it is IpoTab })
    }
}
