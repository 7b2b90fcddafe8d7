/*
 * Removes the subscription for an amount through the repository and posts a loading result, then
 * the final result, to deleteResult. A success with true drops the entry from the list and sets
 * limitNotReached to true.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import inv.feature.subscription.api.domain.model.ChangeTypeModel
import java.math.BigDecimal
import subscription.model.SubscriptionPropsModel
import inv.util.result.InvestorResult

internal suspend fun SubscriptionViewModel.deleteSubscription(amount: BigDecimal, type: ChangeTypeModel) {
    deleteResult.postValue(InvestorResult.Loading(false))
    val deleteResult = repository.changeAmount(label, amount, type)
    if (deleteResult is InvestorResult.Success && deleteResult.data) {
        actions.emit(
            SubscriptionViewModel.Actions.REMOVE to listOf(
                SubscriptionPropsModel(
                    type,
                    label,
                    amount,
                )
            )
        )
        limitNotReached.value = true
    }
    // This runs whatever the outcome, so a failed delete still clears the amount from
    // pendingAmounts.
    pendingAmounts.remove(amount)
    this.deleteResult.postValue(deleteResult)
}
