/*
 * Creates a subscription through the repository and posts a loading result, then the final result,
 * to createResult. If the repository succeeds with true, the new entry is merged into the visible
 * list through the actions flow. If it fails with a code in ignoredCodes, limitNotReached is
 * cleared.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import inv.feature.subscription.api.domain.model.ChangeTypeModel
import inv.util.result.InvestorResult
import java.math.BigDecimal
import subscription.model.SubscriptionPropsModel

internal suspend fun SubscriptionViewModel.createSubscription(amount: BigDecimal, price: BigDecimal, type: ChangeTypeModel) {
    createResult.postValue(InvestorResult.Loading(false))
    val createResult = repository.changeLimits(
        label,
        price,
        amount,
        type
    )
    // The local val shadows the createResult property, which is why the last line writes
    // this.createResult.
    if (createResult is InvestorResult.Success && createResult.data) actions.emit(
        SubscriptionViewModel.Actions.MERGE to listOf(
            SubscriptionPropsModel(
                type,
                label,
                price,
            )
        )
    )
    if ((createResult as? InvestorResult.Error)?.let { it.code in ignoredCodes } == true) {
        limitNotReached.value = false
    }
    this.createResult.postValue(createResult)
}
