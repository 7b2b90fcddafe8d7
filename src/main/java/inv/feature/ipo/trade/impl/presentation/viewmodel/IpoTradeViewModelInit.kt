/*
 * Sets up the IPO trade screen's state on a viewModel it is given: it loads the account summary,
 * publishes the header and a first UI state, then starts two flows in viewModelScope. The first
 * flow combines positions, the selected account, the input text, the commission result and the
 * isInputFocused flag, and builds a new IpoTradeUiState on each change. The second flow turns
 * valid amounts and the selected account into commission requests and writes the outcome to
 * resultState. Since resultState is also an input of the first flow, each commission result
 * rebuilds the UI state. The summary must be fetched first, because every later step reads
 * currentSummary().
 */
package inv.feature.ipo.trade.impl.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import flows.StateFlows
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import ipo.trade.state.IpoTradeState
import ipo.trade.state.IpoTradeUiState
import ipo.trade.state.MinAmountState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds
import decimals.DecimalUtils
import app.portfolio.positions2.PositionsRepository
import ru.melrano.investor.R
import app.result2.LoadResult
import formatting.IpoFormatter
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeViewModel.Companion.parseAmount

internal class IpoTradeViewModelInit(
    private val viewModel: IpoTradeViewModel,
    private val positionsRepository: PositionsRepository,
) {
    /**
     * Both flows use launchIn(viewModelScope), not the receiver scope, so they keep running until
     * viewModelScope is cancelled.
     */
    suspend fun CoroutineScope.run() = with(viewModel) {
        // The function suspends here, and nothing is published until the summary arrives.
        accountSummary = accountsSource.fetchAccountSummary()
        mutableHeader.value = headerState(currentSummary())
        val initialState = IpoTradeUiState(
            tradeCardTitle = priceText(),
            balance = formatSummaryAmount(),
            minAmountState = MinAmountState.DefaultSpanned(formatSummaryAmount()),
            currency = requireNotNull(IpoFormatter.currencySymbol(currentSummary().currency)),
            bannerTitle = currentSummary().lockupText,
        )
        // Until the first combine emission, the minimum hint shows in spanned form and all flags
        // keep their defaults.
        uiState.value = LoadResult(initialState)

        // Поток аккаунтов.
        combine(
            positionsRepository.observePositions(null),
            selectedAccount.asFlow().distinctUntilChanged(),
            input.asFlow().distinctUntilChanged(),
            resultState,
            isInputFocused
        ) { accountsResult, currentAccount, currentAmountText, commissionState, isForced ->
            accountsResult.onFailure { StateFlows.update(LoadResult.Failure(it), uiState) }

            // On a failure, uiState is first set to Failure; the null result then skips the
            // account update, and the state below is still computed.
            val result = accountsResult.getOrNull()
            if (result != null) {
                val models = inputSectionMapper.map(result, currentSummary().tradeSection, currentSummary().currency.name)
                // An empty model list leaves mutableAccounts and the selection unchanged.
                if (models.isNotEmpty()) {
                    mutableAccounts.value = LoadResult(models)
                    // Если выбранный счёт недоступен, выбирается первый из списка.
                    if (currentAccount !in models) {
                        (selectedAccount as MutableLiveData<IpoTradeAccount?>).value = models.first()
                        // Nothing is published on this pass, because setting selectedAccount makes
                        // combine emit again with an account that is in models, and that pass
                        // builds the state.
                        return@combine
                    }
                }
            }

            // Invalid input shows Idle even if resultState still holds an earlier commission.
            val commission =
                if (!isValidInput(currentAmountText)) {
                    IpoTradeState.Idle
                } else {
                    commissionState
                }
            // True only for a calculated commission whose total exceeds availableBalance().
            val hasError =
                (commission as? IpoTradeState.Calculated)?.total?.let {
                    it > availableBalance()
                } == true
            // Example: with availableBalance() 1000 and minAmount 100, an amount of 50 with
            // isForced false gives hasAsyncError and a spanned hint. An amount of 1500 hides the
            // hint and makes isActive false.
            val amount = parseAmount(currentAmountText)
            val hasAsyncError =
                amount > availableBalance() ||
                    (DecimalUtils.isPositive(amount) && amount < currentSummary().minAmount && !isForced)
            uiState.value = LoadResult(
                IpoTradeUiState(
                    tradeCardTitle = priceText(),
                    balance = formatSummaryAmount(),
                    minAmountState =
                        when {
                            // Exceeding availableBalance() is checked first, so the minimum hint is
                            // hidden then even if the amount is also below the minimum.
                            amount > availableBalance() -> MinAmountState.Hidden
                            hasAsyncError -> MinAmountState.DefaultSpanned(formatSummaryAmount())
                            else -> MinAmountState.Default(formatSummaryAmount())
                        },
                    currency = requireNotNull(IpoFormatter.currencySymbol(currentSummary().currency)),
                    insufficientBalance = availableBalance() < currentSummary().minAmount,
                    showWarning = hasError,
                    isActive =
                        availableBalance() >= amount &&
                            commission !is IpoTradeState.Partial &&
                            !hasError,
                    showError = hasAsyncError,
                    tradeState = commission,
                    showBanner = commission !is IpoTradeState.Partial,
                    bannerTitle = currentSummary().lockupText,
                )
            )
        }.launchIn(viewModelScope)

        // Поток комиссий.
        combine(
            input.asFlow().filter(::isValidInput).map(::parseAmount),
            selectedAccount.asFlow(),
        ) { amount, account -> amount to account }
            .distinctUntilChanged()
            .onEach { resultState.value = IpoTradeState.Loading }
            .debounce(700.milliseconds)
            .mapLatest { (amount, _) ->
                try {
                    // With no selected account nothing is emitted, and resultState stays
                    // Loading.
                    val account = selectedAccount.value ?: return@mapLatest null
                    // mapLatest cancels a request still in flight when a new amount/account pair
                    // arrives, so only the latest pair's result reaches resultState.
                    val commissionResult = orderService.calculate(
                        currentSummary().instrumentId,
                        account.accountId,
                        account.agreementNumber,
                        amount,
                        currentSummary().currency.name,
                    )
                    // Writing this to resultState makes the first flow rebuild the UI state with
                    // the calculated total.
                    IpoTradeState.Calculated(commissionResult.commission, commissionResult.total)
                } catch (e: CancellationException) {
                    // A cancelled request yields null, which filterNotNull drops, so it never
                    // overwrites the newer request's state.
                    null
                } catch (e: Exception) {
                    // A failed request also shows a snackbar, and Partial keeps the amount while
                    // the banner is hidden and the button is disabled.
                    snackbarEvents.emit(
                        resourceProvider.getString(R.string.ipo_trade_snackbar_commission_error, ""),
                    )
                    // The same amount is not requested again until it or the account changes,
                    // because of distinctUntilChanged upstream.
                    IpoTradeState.Partial(amount)
                }
            }
            .filterNotNull()
            .onEach { resultState.value = it }
            .launchIn(viewModelScope)
    }
}
