/*
 * Backs an IPO order confirmation screen by turning the offering summary from AccountsSource into
 * display state and submitting an order built from it. loadState and createOrder each fetch their
 * own summary, so neither has to be called before the other. The caller supplies total,
 * commission, agreement number and code, and the summary supplies the instrument and trading
 * fields. createOrder publishes Loading at once, then either the response description or a Failure
 * on the result flow. On success it also clears the session id in the IpoRepository.
 */
package inv.feature.ipo.trade.impl.presentation.viewmodel

import androidx.activity.t_2
import androidx.lifecycle.ViewModel
import flows.StateFlows
import ipoformat.IpoFormatter
import app.ipo.model.IpoTradeIpoCreateOrder
import tradedomain.IpoTradeOrderInteractor
import iposource.AccountsSource
import ipo.repository.IpoRepository
import ipo.trade.state.IpoTradeOrderState
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.resources.ResourceText
import androidx.lifecycle.viewModelScope

internal class IpoTradeOrderViewModel(
    private val orderRepository: IpoTradeOrderInteractor,
    private val tradeInfoSource: AccountsSource,
    private val sessionStore: IpoRepository,
    private val formatter: ResourceText,
) : ViewModel() {
    /**
     * Stays null until loadState's fetch returns, so collectors of state first see null.
     */
    private val mutableState = MutableStateFlow<IpoTradeOrderState?>(null)
    val state = mutableState.asStateFlow()

    private val mutableResult = MutableStateFlow<LoadResult<String>?>(null)
    /**
     * filterNotNull means collectors get nothing until createOrder sets the first value.
     */
    val result = mutableResult.filterNotNull()

    fun loadState(
        total: BigDecimal,
        commission: BigDecimal,
        agreement: String,
        code: String,
    ) {
        viewModelScope.launch {
            val summary = tradeInfoSource.fetchAccountSummary()
            // The price text comes from IpoFormatter using the product type, the min and max price
            // and the currency, while total and commission are each passed to t_2.d0 together with
            // the summary's currency name.
            mutableState.value = IpoTradeOrderState(
                name = summary.name,
                ticker = summary.ticker,
                logoUrl = summary.logoUrl,
                price = IpoFormatter.formatPrice(
                    summary.productType,
                    summary.minPrice,
                    summary.maxPrice,
                    summary.currency,
                    formatter
                ),
                summary.productType,
                total = t_2.d0(summary.currency.name, total),
                commission = t_2.d0(summary.currency.name, commission),
                agreement,
                offeringEnd = summary.offeringEnd,
                code
            )
        }
    }

    fun createOrder(
        total: BigDecimal,
        commission: BigDecimal,
        agreementNumber: String,
        code: String,
    ) {
        // Set before launching so the UI shows loading straight away, before the summary fetch or
        // the order call has run.
        mutableResult.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            val summary = tradeInfoSource.fetchAccountSummary()
            val orderResult = try {
                // Instrument id, trade system id, direction, order type, ticker and class code
                // come from the freshly fetched summary, and the amounts, agreement number and
                // code come from the caller.
                val order = IpoTradeIpoCreateOrder(
                    summary.instrumentId,
                    total,
                    commission = commission,
                    agreementNumber,
                    code,
                    summary.tradeSystemId,
                    direction = summary.direction,
                    orderType = summary.orderType,
                    ticker = summary.ticker,
                    classCode = summary.classCode,
                )
                Result.success(orderRepository.createOrder(order))
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // published as a failed order.
                throw e
            } catch (e: Throwable) {
                // Any other throwable from building or submitting the order becomes Result.failure
                // and is shown as LoadResult.Failure.
                Result.failure(e)
            }
            orderResult
                .onSuccess { response ->
                    sessionStore.setSessionId(null)
                    mutableResult.value = LoadResult(response.description)
                }
                .onFailure { e ->
                    StateFlows.update(LoadResult.Failure(e), mutableResult)
                }
        }
    }
}
