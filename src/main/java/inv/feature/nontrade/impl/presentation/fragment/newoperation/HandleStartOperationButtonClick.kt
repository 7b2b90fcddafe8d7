/*
 * Submits a withdrawal through the view model's repository using the given OperationData and turns
 * the outcome into view state. On success it builds an OperationDetailInfo with the formatted
 * amount, the currency symbol and the server's creation time, then publishes Success. On failure
 * it first publishes Progress(false), takes a status code from the exception, and uses the view
 * model's isNextErrorCode to choose between a short message and a generic operation error, logging
 * a matching analytics event for each.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation

import app.util4.AmountFormatter
import inv.feature.nontrade.api.presentation.model.OperationDetailInfo
import inv.feature.nontrade.api.presentation.model.OperationResultType
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.library.analytics.api.domain.logEvent
import inv.util.result.InvestorResultException
import java.util.Currency
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import ru.melrano.investor.R
import inv.briritia.vo.OperationData
import inv.briritia.vo.WithdrawViewState

internal suspend fun NewWithdrawOperationViewModel.handleStartOperationButtonClick(
    paymentParams: OperationData
) {
    // Cancellation is rethrown so that the coroutine stops instead of reporting an error
    val result = try {
        Result.success(
            repository.submitPayment(
                paymentParams.accountId,
                paymentParams.sum,
                paymentParams.inputAll,
                paymentParams.currency,
                paymentParams.agreementNumber,
                paymentParams.tradingAccountCode
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    // The last OperationDetailInfo argument is true only when the returned order id is neither
    // null nor empty.
    result.onSuccess { statusDTO ->
        val withdrawResult = OperationDetailInfo(
            OperationResultType.WITHDRAWAL,
            paymentParams.agreementNumber,
            paymentParams.agreementName,
            null,
            null,
            "${AmountFormatter.formatAmount(paymentParams.sum)} ${Currency.getInstance(paymentParams.currency).symbol}",
            statusDTO.timeCreated,
            !statusDTO.orderId.isNullOrEmpty()
        )
        mutableState.value = WithdrawViewState.Success(withdrawResult)
    }.onFailure { exception ->
        mutableState.value = WithdrawViewState.Progress(inProgress = false)
        // Only these two exception types carry a status code; any other throwable yields null
        // here.
        val code: Int? = when (exception) {
            is InvestorResultException -> exception.code.statusCode
            is HttpException -> exception.code()
            else -> null
        }
        // A missing code becomes 0, which isNextErrorCode rejects because it is neither 400 nor in
        // 500..599, so such failures always take the generic error branch.
        val errorCode = code ?: 0
        // Worked cases: HTTP 503 or 400 gives true and shows the short message, while 504 or 404
        // gives false and shows OPERATION_ERROR_NEW.
        val isOamError = isNextErrorCode(errorCode) || exception is HttpException && isNextErrorCode(exception.code())
        if (isOamError) {
            analytics.tracker.logEvent("WithdrawalFunds NextError Show", null)
            mutableState.value = WithdrawViewState.Message(R.string.failed_during_withdraw_money_short)
        } else {
            analytics.tracker.logEvent("WithdrawalFunds Error Show", null)
            mutableState.value = WithdrawViewState.Error(ErrorVO.OPERATION_ERROR_NEW)
        }
    }
}
