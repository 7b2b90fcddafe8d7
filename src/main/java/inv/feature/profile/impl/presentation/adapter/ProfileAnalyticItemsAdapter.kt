/*
 * Shows a list of AccessRule items through one delegate. The delegate inflates analytic_item_view
 * into an AccessRuleViewHolder. Its predicate accepts only items that are AccessRule instances.
 */
package inv.feature.profile.impl.presentation.adapter

import app.recycler.FunctionalAdapterDelegate
import profile.accounts.AccessRuleViewHolder
import inv.coreui.adapter.BaseAdapter
import inv.feature.profile.impl.domain.model.AccessRule
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import views.ViewInflater

internal class ProfileAnalyticItemsAdapter : BaseAdapter<AccessRule>() {
    init {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    AccessRuleViewHolder(FunctionLibrary.inflate(parent, R.layout.analytic_item_view, parent, false))
                },
                { item ->
                    (item is AccessRule)
                }
            )
        )
    }
}
