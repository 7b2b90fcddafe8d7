/*
 * Loads the details for label into state. On success it replaces the whole list and derives
 * limitNotReached from the returned code. On error the list keeps its current entries.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import inv.feature.subscription.api.domain.model.SubscriptionCodeModel
import inv.util.result.InvestorResult

internal suspend fun SubscriptionViewModel.load() {
    state.value = InvestorResult.Loading(null)
    val result = repository.loadDetails(label)
    if (result is InvestorResult.Success) {
        actions.emit(SubscriptionViewModel.Actions.UPDATE to result.data.props)
        limitNotReached.value = result.data.code == SubscriptionCodeModel.LIMIT_NOT_REACHED
    }
    state.value = result
}
