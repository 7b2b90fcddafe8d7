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
import numbers.isPositive
import app.portfolio.positions2.PositionsRepository
import ru.melrano.investor.R
import inv.requkler.paging.LoadState

internal class IpoTradeViewModelInit(
    private val viewModel: IpoTradeViewModel,
    private val positionsRepository: PositionsRepository,
) {
    /**
     * Starts two pipelines: UI state from accounts, amount and commission, and a commission
     * request 700 ms after the last valid amount change, with Loading shown at once.
     */
    suspend fun CoroutineScope.run() = with(viewModel) {
        agreementSlices = accountsSource.load()
        uiState.value = summaryMapper.convert(settings())
        val initialState = IpoTradeUiState(
            title = title(),
            priceLabel = minAmountText(),
            minAmount = MinAmountState.DefaultSpanned(minAmountText()),
            ticker = requireNotNull(settings().currency.symbol),
            footnote = settings().footnote,
        )
        loadState.value = LoadState(initialState)

        // Поток аккаунтов.
        combine(
            positionsRepository.observePositions(null),
            selectedAccountLive.asFlow().distinctUntilChanged(),
            amountText.asFlow().distinctUntilChanged(),
            commissionState,
            forcedState
        ) { accountsResult, currentAccount, currentAmountText, commissionState, isForced ->
            accountsResult.onFailure { StateFlows.update(LoadState.Error(it), loadState) }

            val result = accountsResult.getOrNull()
            if (result != null) {
                val models = accountMapper.toAccounts(result, settings().accountFilter, settings().currency.name)
                if (models.isNotEmpty()) {
                    accountsState.value = LoadState(models)
                    // Если выбранный счёт недоступен, выбирается первый из списка.
                    if (currentAccount !in models) {
                        (selectedAccountLive as MutableLiveData<IpoTradeAccount>).value = models.first()
                        // Changing the selected account re-emits this combine with the new
                        // account, so building state from the stale one is skipped here.
                        return@combine
                    }
                }
            }

            val commission =
                if (!isValidAmount(currentAmountText)) {
                    // Invalid amounts never reach the commission pipeline, so a stale result is
                    // replaced by Idle.
                    IpoTradeState.Idle
                } else {
                    commissionState
                }
            // True only for a successful commission whose total exceeds currentAmount().
            val hasError =
                (commission as? IpoTradeState.Success)?.total?.let {
                    it > currentAmount()
                } == true
            val amount = parseAmount(currentAmountText)
            // A zero amount never counts as below the minimum, and a forced state skips that
            // check.
            val hasAsyncError =
                amount > currentAmount() ||
                    (amount.isPositive() && amount < settings().minAmount && !isForced)
            loadState.value = LoadState(
                IpoTradeUiState(
                    title = title(),
                    priceLabel = minAmountText(),
                    minAmount =
                        when {
                            // Exceeding currentAmount() is checked first, so the minimum hint is
                            // hidden then even if the amount is also below the minimum.
                            amount > currentAmount() -> MinAmountState.Hidden
                            hasAsyncError -> MinAmountState.DefaultSpanned(minAmountText())
                            else -> MinAmountState.Default(minAmountText())
                        },
                    isBalanceBelowMinimum = currentAmount() < settings().minAmount,
                    hasCommissionError = hasError,
                    isSubmitEnabled =
                        currentAmount() >= amount &&
                            commission !is IpoTradeState.Error &&
                            !hasError,
                    hasAsyncError = hasAsyncError,
                    commissionState = commission,
                    showCommission = commission !is IpoTradeState.Error,
                    footnote = settings().footnote,
                )
            )
        }.launchIn(viewModelScope)

        // Поток комиссий.
        amountText.asFlow()
            .filter(::isValidAmount)
            .map(::parseAmount)
            .distinctUntilChanged()
            .onEach { commissionState.value = IpoTradeState.Loading }
            .debounce(700.milliseconds)
            .mapLatest { amount ->
                try {
                    // With no selected account nothing is emitted, and commissionState stays
                    // Loading.
                    val account = selectedAccountLive.value ?: return@mapLatest null
                    val commissionResult = commissionInteractor.calculate(
                        account.agreementNumber,
                        settings().offerId,
                        settings().securityId,
                        settings().price,
                        amount,
                        settings().currency.name,
                    )
                    IpoTradeState.Success(commissionResult.commission, commissionResult.total)
                } catch (e: CancellationException) {
                    // mapLatest cancels the running calculation when a newer amount arrives; null
                    // is dropped by filterNotNull, so cancellation is never reported as an error.
                    null
                } catch (e: Exception) {
                    snackbarMessages.emit(
                        resources.getString(R.string.ipo_trade_snackbar_commission_error, ""),
                    )
                    // The same amount is not requested again until it changes, because of
                    // distinctUntilChanged upstream.
                    IpoTradeState.Error(amount)
                }
            }
            .filterNotNull()
            .onEach { commissionState.value = it }
            .launchIn(viewModelScope)
    }
}
