package inv.feature.history.impl.filter.presentation.adapter

import app.recycler.FunctionalAdapterDelegate
import android.view.LayoutInflater
import filteritem.FilterItem
import app.history.filter.HistoryFilterViewHolder
import inv.coreui.adapter.BaseAdapter
import inv.design.databinding.FilteringItemViewBinding
import inv.feature.history.api.domain.filter.HistoryFilteringType

class FilteringItemsAdapter(
    val itemSelectedListener: (HistoryFilteringType) -> Unit,
) : BaseAdapter<Any>() {

    init {
        // Matches only FilterItem entries of the Any-typed list. Rows are inflated unattached to
        // the parent, and every view holder shares itemSelectedListener, which receives a
        // HistoryFilteringType.
        register(
            FunctionalAdapterDelegate<FilterItem, _>(
                { parent ->
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = FilteringItemViewBinding.inflate(inflater, parent, false)
                    HistoryFilterViewHolder(binding, itemSelectedListener)
                },
                { it is FilterItem },
            ),
        )
    }
}
