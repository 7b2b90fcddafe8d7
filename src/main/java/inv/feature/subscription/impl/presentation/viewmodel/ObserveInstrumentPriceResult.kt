package inv.feature.subscription.impl.presentation.viewmodel

import inv.util.result.InvestorResult
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The cast throws unless instrumentPrice is a MutableStateFlow.
 */
internal suspend fun SubscriptionViewModel.observeInstrumentPriceResult(result: InvestorResult<BigDecimal?>) {
    (instrumentPrice as MutableStateFlow<BigDecimal?>).value = result.getData()
    if (result !is InvestorResult.Loading) ordersRestrictionsLiveData.postValue(result.getData())
}
