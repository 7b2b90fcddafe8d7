/*
 * Writes each price result into instrumentPrice. On an error, the previous price is posted to
 * ordersRestrictionsLiveData first, before it is overwritten.
 */
package inv.feature.subscription.impl.presentation.viewmodel

import inv.util.result.InvestorResult
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun SubscriptionViewModel.observeInstrumentPriceResult(result: InvestorResult<BigDecimal?>) {
    if (result is InvestorResult.Error) ordersRestrictionsLiveData.postValue(instrumentPrice.value)
    (instrumentPrice as MutableStateFlow<BigDecimal?>).value = result.getData()
}
