/*
 * Drives the buyback operation details view model. One function loads the operation details into
 * detailsState. The cancel flow reads the operation, updates it through the repository, refreshes
 * detailsState and sends a cancel-confirmation screen through actionChannel. Each repository call
 * is wrapped so cancellation propagates and any other Throwable becomes a Result failure. Failures
 * are reported and shown as a popup alert, or as a snackbar when the update fails with
 * MelteNorBalanceErrorException.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.operation

import androidx.activity.f_2
import currency.asCurrency
import decimal.isZero
import flows.emitState
import inv.feature.corpactionsbuybacks.api.presentation.MelteNorParticipateCancelScreen
import inv.feature.corpactionsbuybacks.api.presentation.models.participate.MelteNorParticipateCancelParams
import inv.feature.history.api.domain.exceptions.MelteNorBalanceErrorException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.money2.Money
import app.money2.format
import app.operation.details.OperationDetailsAction
import operationdetails.OperationDetailsViewState
import ru.melrano.investor.R
import app.clicks2.ResourceText
import unnamed.formatNumber
import androidx.lifecycle.viewModelScope
import app.history.HistoryWarnings
import java.math.BigDecimal
import java.util.concurrent.CancellationException

/**
 * Only sends Idle to the action channel and performs no cancellation itself.
 */
internal suspend fun BuybackOperationDetailsViewModel.onBtnCancelClick() {
    actionChannel.send(OperationDetailsAction.Idle)
}

/**
 * First passes Loading and detailsState to f_2.p, then parses and converts the operation.
 * Analytics is tracked only on success, before detailsState is set.
 */
internal suspend fun BuybackOperationDetailsViewModel.loadOperationDetails(operationId: String) {
    f_2.p(LoadResult.Loading, detailsState)
    // Cancellation is rethrown, every other error becomes a failed result
    val result = try {
        Result.success(mapper.convert(repository.parseHistory(operationId)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.onSuccess { details ->
        analytics.trackDetailsLoaded(details.melteNorId, details.isin)
        detailsState.value = LoadResult(details)
    }.onFailure { error ->
        emitState(LoadResult.Failure(error), detailsState)
    }
}

/**
 * The update runs in a new coroutine on viewModelScope. This function therefore returns once the
 * read finishes, while the update continues in the view model's scope.
 */
internal suspend fun BuybackOperationDetailsViewModel.cancelOrder(operationId: String) {
    f_2.p(LoadResult.Loading, cancelState)
    val result = try {
        Result.success(repository.parseHistory(operationId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.onSuccess { operation ->
        viewModelScope.launch {
            val updateResult = try {
                Result.success(repository.updateHistory(operation))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            updateResult.onSuccess { updatedOperation ->
                cancelState.value = LoadResult(Unit)
                // detailsState is replaced with the converted updated operation before the
                // analytics lookup below, so the id and isin come from the updated details.
                detailsState.value = LoadResult(mapper.convert(updatedOperation))
                // Details are only available while the state holds neither a failure nor loading
                val operationDetails = when (val state = detailsState.value.value) {
                    is LoadResult.Failure, is LoadResult.Loading -> null
                    else -> state as OperationDetailsViewState?
                }
                // When no details can be taken from the state, the id and isin fall back through
                // orEmpty.
                val id = operationDetails?.melteNorId.orEmpty()
                val isin = operationDetails?.isin.orEmpty()
                analytics.trackCancel(id, isin)
                // Null money values default to BigDecimal.ZERO, and every amount uses the
                // operation's currency. The count is formatted with digits = 0. The commission
                // hint depends on totalDealsCommission, and the cancellation hint depends on the
                // summary's commission.
                val melteNorCancelParams = MelteNorParticipateCancelParams(
                    logoUrl = updatedOperation.companyLogoUrl ?: updatedOperation.companyLogoUrlSmall.orEmpty(),
                    instrumentName = updatedOperation.instrumentShortInfo.name,
                    ticker = updatedOperation.instrumentShortInfo.ticker.orEmpty(),
                    count = updatedOperation.instrumentCount
                        .toBigDecimal()
                        .formatNumber(digits = 0),
                    amount = Money(
                        updatedOperation.totalSum ?: BigDecimal.ZERO,
                        updatedOperation.currency.asCurrency()
                    ).format(),
                    itemAmount = Money(
                        updatedOperation.valueByInstrumentItem ?: BigDecimal.ZERO,
                        updatedOperation.currency.asCurrency()
                    ).format(),
                    commission = Money(
                        updatedOperation.totalDealsCommission ?: BigDecimal.ZERO,
                        updatedOperation.currency.asCurrency()
                    ).format(),
                    isCommissionHintVisible = !updatedOperation.totalDealsCommission.isZero(),
                    cancellationCommission = getCancelReason(),
                    isCancellationCommissionHintVisible = !updatedOperation.toSummary().commission.isZero(),
                    agreementNumber = updatedOperation.account?.agreementNumber.orEmpty(),
                )

                val melteNorCancelConfirmationScreen = MelteNorParticipateCancelScreen(
                    melteNorCancelParams
                )
                // This is reached only after both the read and the update succeed.
                actionChannel.send(OperationDetailsAction.ShowNextScreen(melteNorCancelConfirmationScreen))
            }.onFailure { error ->
                error.reportError()
                cancelState.value = LoadResult(LoadResult.Failure(error))
                // A balance error gets a snackbar with the participation notice string. Any other
                // error gets the generic load-warning popup.
                val alert = when (error) {
                    is MelteNorBalanceErrorException -> OperationDetailsAction.ShowSnackbar(
                        ResourceText.ResIdText(
                            R.string.corp_action_participate_not_money_notice
                        )
                    )
                    else -> OperationDetailsAction.ShowPopupAlert(HistoryWarnings.loadWarning)
                }
                actionChannel.send(alert)
            }
        }
    }.onFailure { error ->
        error.reportError()
        cancelState.value = LoadResult(LoadResult.Failure(error))
        actionChannel.send(OperationDetailsAction.ShowPopupAlert(HistoryWarnings.loadWarning))
    }
}
