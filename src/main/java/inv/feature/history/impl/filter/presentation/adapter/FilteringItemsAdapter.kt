/*
 * Renders history filter entries in a list. One delegate, added at construction, handles only
 * items that are FilterItem instances and binds them with a HistoryFilterViewHolder that reports
 * selections to itemSelectedListener.
 */
package inv.feature.history.impl.filter.presentation.adapter

import app.recycler.FunctionalAdapterDelegate
import android.view.LayoutInflater
import app.history.model.FilterItem
import app.history.filter.HistoryFilterViewHolder
import inv.coreui.adapter.BaseAdapter
import app.binding.views.FilteringItemBinding
import inv.feature.history.api.domain.filter.HistoryFilteringType

class FilteringItemsAdapter(
    val itemSelectedListener: (HistoryFilteringType) -> Unit,
) : BaseAdapter<Any>() {

    init {
        addDelegate(
            FunctionalAdapterDelegate<Any, Any, HistoryFilterViewHolder>(
                { parent ->
                    val inflater = LayoutInflater.from(parent.context)
                    // attachToParent is false because the list adds the created row to parent
                    // itself.
                    val binding = FilteringItemBinding.inflate(inflater, parent, false)
                    // Every holder gets the same listener, so a selection in any row reaches this
                    // adapter's caller.
                    HistoryFilterViewHolder(binding, itemSelectedListener)
                },
                { it is FilterItem },
            ),
        )
    }
}
