/*
 * Displays instrument subscription items in a list through a diff-driven base adapter with a
 * single delegate. Each row's view holder is inflated from the row layout and receives onChange,
 * so edits in a row reach the caller as instrument code, percent and change type.
 */
package inv.feature.subscription.impl.presentation.adapter

import app.recycler.FunctionalAdapterDelegate
import inv.coreui.adapter.BaseAdapter
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import java.math.BigDecimal
import ru.melrano.investor.R
import app.instrument.subscriptions.InstrumentSubscriptionsItem
import ibo.itemdiff.ItemDiffCallback
import ibo.itemdiff.SubscriptionChangeViewHolder
import unnamed.inflateView

class SubscriptionsListAdapter(
    private val onChange: (instrumentCode: String, percent: BigDecimal, changeType: ChangeTypeModel) -> Unit
) : BaseAdapter<InstrumentSubscriptionsItem>(
    diffCallback = ItemDiffCallback()
) {
    init {
        addDelegate(delegate = FunctionalAdapterDelegate<InstrumentSubscriptionsItem, InstrumentSubscriptionsItem, SubscriptionChangeViewHolder>(
            { parentView ->
                SubscriptionChangeViewHolder(
                    parentView.inflateView(R.layout.subscriptions_list_item_layout, parentView, false),
                    onChange
                )
            },
            { it is InstrumentSubscriptionsItem }
        ))
    }
}
