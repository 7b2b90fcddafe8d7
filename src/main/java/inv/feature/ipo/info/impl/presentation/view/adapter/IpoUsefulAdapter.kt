package inv.feature.ipo.info.impl.presentation.view.adapter

import android.view.LayoutInflater

import inv.coreui.adapter.BaseAdapter

import app.ipo.list.SingleIconCardViewHolder
import app.ipo.state.UsefulItem
import app.ipo.state.Identified

import app.recycler.FunctionalAdapterDelegate

import ru.melrano.investor.R

/**
 * Only items that are UsefulItem match this delegate. Each is inflated from ipo_useful_item into
 * a SingleIconCardViewHolder.
 */
class IpoUsefulAdapter : BaseAdapter<Identified>() {
    init {
        +FunctionalAdapterDelegate({ parent ->
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ipo_useful_item, parent, false)
            return@FunctionalAdapterDelegate SingleIconCardViewHolder(itemView)
        }, { it is UsefulItem })
    }
}
