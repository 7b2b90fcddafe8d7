/*
 * Validates a funds withdrawal entered through a shared WithdrawFundsStateHolder and sends it to
 * AgreementsInteractor.withdraw with a signed JWT. refresh starts two coroutines: one feeds loader
 * errors into the error LiveData, the other loads withdraw agreements, which are exposed as
 * LiveData. reset cancels both, and refresh calls reset first, so repeated calls do not leave
 * duplicate collectors running. cancel reads offer, amount and currency from the state holder and
 * writes warnings back into it. When the amount passes the checks, it publishes progress, snackbar
 * or result states through the load-state LiveData.
 */
package inv.feature.nontrade.impl.presentation.fragment.operation

import app.accounts.AccountsViewModel2
import feature.agreements.domain.AgreementsInteractor
import app.funds.analytics.WithdrawalFundsEvents
import android.accounts.NetworkErrorException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.lifecycle.DateFormats
import decimal.isNegative
import decimal.isPositive
import decimal.isZero
import inv.feature.nontrade.api.presentation.model.OperationResultInfo
import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.feature.nontrade.impl.analytics.TimeEventState
import inv.feature.nontrade.impl.analytics.WithdrawalInputError
import inv.feature.nontrade.impl.domain.loader.AgreementsLoader
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.library.auth.api.domain.model.BririTiaWithdrawPayload
import inv.network.entity.enums.FoundsType
import app.auth3.JwtSigner as PayloadSigner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.operation.model.OperationState
import app.operation.model.OperationWithdrawData
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import warning.model.WarningMessage
import withdrawal.WithdrawFundsStateHolder
import withdrawal.contractError
import withdrawal.inputError
import java.math.BigDecimal
import java.net.UnknownServiceException
import java.time.OffsetDateTime
import accounts.AccountsViewModel

/**
 * The state holder is shared with the input screen, so warnings set here are shown there and the
 * values read here are whatever the user last entered.
 */
internal class WithdrawOperationViewModel(
    private val operationInteractor: AgreementsInteractor,
    private val payloadMapper: PayloadSigner,
    private val stateHolder: WithdrawFundsStateHolder,
    private val agreementsLoader: AgreementsLoader,
    private val eventTracker: WithdrawalFundsEvents,
) : ViewModel(), AccountsViewModel2 {

    /**
     * Holds loader errors and the network failure of a withdraw request; observers reach it only
     * through getError.
     */
    private val mutableError = MutableLiveData<ErrorVO?>()
    private val errorLiveData: LiveData<ErrorVO?> = mutableError

    /**
     * Carries the progress, snackbar and result states of the withdraw request, all set from
     * coroutines in viewModelScope.
     */
    private val mutableState = MutableLiveData<OperationState>()
    private val stateLiveData: LiveData<OperationState> = mutableState

    /**
     * Kept so reset can stop the error collector and the agreement loading before refresh starts
     * them again.
     */
    private var flowJob: Job? = null
    private var agreementsJob: Job? = null

    /**
     * Converted once at construction, so it keeps emitting agreements from every later
     * collectAgreements call without being rebuilt.
     */
    private val dataLiveData = agreementsLoader.agreements.asLiveData(viewModelScope.coroutineContext)

    override fun refresh() {
        reset()
        // Collects for as long as the job lives; each loader error, null included, replaces the
        // current error value.
        flowJob = viewModelScope.launch {
            agreementsLoader.error.collect {
                mutableError.value = it
            }
        }

        // Loads only withdraw-type agreements into the loader's agreements flow, which
        // dataLiveData reads.
        agreementsJob = viewModelScope.launch {
            agreementsLoader.collectAgreements(AgreementType.WITHDRAW)
        }
    }

    /**
     * Only empties the shared state holder; nothing is sent from here.
     */
    override fun submit() {
        stateHolder.clear()
    }

    override fun getError(): LiveData<ErrorVO?> = errorLiveData

    override fun getCoroutineData() = dataLiveData

    override fun getLoadState(): LiveData<OperationState> = stateLiveData

    override fun reset() {
        flowJob?.cancel()
        agreementsJob?.cancel()
    }

    /**
     * Only records the start of the screen-show timing event; no state is cleared.
     */
    override fun clearState() {
        eventTracker.trackShow(TimeEventState.START)
    }

    /**
     * Runs the withdraw flow: builds the request data, validates it against IIS status and
     * balance, and when it is valid signs and sends the request.
     */
    override fun cancel() {
        eventTracker.trackNextClick()
        val offer = stateHolder.offer.value
        // Data is built only when the selected offer has both an agreement and an account;
        // otherwise the method does nothing beyond tracking the click.
        val operationWithDraw: OperationWithdrawData? = if (offer != null) {
            val agreement = offer.agreement
            val stockMarket = stateHolder.offer.value?.account
            if (agreement != null && stockMarket != null) {
                // A missing amount counts as zero, which lands in the empty-amount branch unless
                // the balance is zero.
                val amount = stateHolder.amount.value ?: BigDecimal.ZERO
                val withdrawData = OperationWithdrawData(
                    currency = stateHolder.currency.value,
                    agreement = agreement,
                    market = stockMarket,
                    inputtedText = amount
                )
                withdrawData
            } else {
                null
            }
        } else {
            null
        }

        // Warnings from a previous attempt are cleared first, so only the ones raised by this run
        // remain visible.
        operationWithDraw?.let { data ->
            stateHolder.inputError(null)
            stateHolder.contractError(null)

            // isCorrect is true only for a non-IIS agreement with a positive amount no greater
            // than the balance in the chosen currency; every false branch tracks an input-error
            // event and sets at least one warning.
            val isCorrect = data.agreement.let { agreement ->

                if (agreement.isIis) {
                    eventTracker.trackInputError(WithdrawalInputError.WITHDRAW_FROM_IIS)
                    stateHolder.contractError(
                        WarningMessage(
                            agreement.agreementNumber,
                            R.string.block_withdraw_from_iis_warn
                        )
                    )
                    false
                } else {
                    val amount = data.inputtedText
                    when {
                        // Zero balance is checked first, so an empty account shows the contract
                        // warning even when the amount is zero instead of falling to the
                        // empty-amount branch; a positive amount here also gets the input warning.
                        data.market.calculateBalance(data.currency).value.isZero() -> {
                            eventTracker.trackInputError(WithdrawalInputError.WITHDRAW_AMOUNT_UNAVAILABLE)
                            stateHolder.contractError(
                                WarningMessage(
                                    agreement.agreementNumber,
                                    R.string.withdraw_dont_have_enouth_money
                                )
                            )

                            // With a zero balance, the amount warning appears only for a positive
                            // amount; a zero or negative amount gets just the contract warning.
                            if (amount.isPositive()) {
                                stateHolder.inputError(
                                    WarningMessage(
                                        null,
                                        R.string.agreement_dont_have_enouth_money
                                    )
                                )
                            }

                            false
                        }

                        // For example, a balance of 100 and an amount of 150 reach this branch and
                        // set both warnings; an amount of 100 does not, since equality is allowed.
                        amount > data.market.calculateBalance(data.currency).value -> {
                            eventTracker.trackInputError(WithdrawalInputError.WITHDRAW_AMOUNT_UNAVAILABLE)
                            stateHolder.contractError(
                                WarningMessage(
                                    agreement.agreementNumber,
                                    R.string.withdraw_dont_have_enouth_money
                                )
                            )
                            stateHolder.inputError(
                                WarningMessage(
                                    null,
                                    R.string.agreement_dont_have_enouth_money
                                )
                            )
                            false
                        }

                        // Reached only when the balance is nonzero and the amount does not exceed
                        // it.
                        amount.isPositive() -> {
                            true
                        }

                        else -> {
                            // Covers zero or negative amounts against a nonzero balance, for
                            // example an amount of 0 with a balance of 100.
                            eventTracker.trackInputError(WithdrawalInputError.WITHDRAW_AMOUNT_EMPTY)
                            stateHolder.inputError(
                                WarningMessage(
                                    null,
                                    R.string.withdraw_amount_is_empty_warn
                                )
                            )
                            false
                        }
                    }
                }
            }

            if (isCorrect) {
                viewModelScope.launch {
                    // сформировать jwt пейлоад
                    val transferDate = DateFormats.format(OffsetDateTime.now())
                    val code = data.currency.currencyCode
                    // Signing happens before progress is shown and outside the try below, so an
                    // exception thrown while signing is not handled by those catch blocks.
                    val payload = payloadMapper.createSignedJwt(
                        BririTiaWithdrawPayload(
                            data.market.id,
                            FoundsType.FUNDS_OUTPUT.value,
                            data.inputtedText,
                            code,
                            transferDate
                        )
                    )

                    mutableState.value = OperationState.Progress(true)

                    val result = try {
                        // The balance is read again from the current offer rather than taken from
                        // data.market, so a change of offer after validation affects only this
                        // flag.
                        val money = stateHolder.offer.value?.account?.calculateBalance(data.currency)
                        // compareTo ignores scale, so 100 and 100.00 count as equal; the flag is
                        // true only when the amount equals the whole balance and the currency
                        // codes match.
                        val isAllAmount = data.inputtedText.compareTo(money?.value) == 0 && code == money?.currency
                        operationInteractor
                            .withdraw(
                                market = data.market,
                                amount = data.inputtedText,
                                isAllAmount = isAllAmount,
                                currencyName = code,
                                jwt = payload,
                                transferDate = transferDate
                            )
                    } catch (error: NetworkErrorException) {
                        // A network failure goes to the error LiveData as OPERATION_ERROR, and no
                        // result state is published.
                        eventTracker.trackErrorShow()
                        mutableError.value = ErrorVO.OPERATION_ERROR
                        return@launch
                    } catch (error: UnknownServiceException) {
                        // A service failure shows a short snackbar instead, also without a result
                        // state.
                        eventTracker.trackNextError()
                        mutableState.value = OperationState.Snackbar(R.string.failed_during_withdraw_money_short)
                        return@launch
                    } finally {
                        // progress is hidden on every outcome of the request
                        mutableState.value = OperationState.Progress(false)
                    }

                    // A null or empty response counts as a failed operation and anything else as
                    // success. Exceptions other than the two caught types are not handled in this
                    // coroutine.
                    val status = if (result.isNullOrEmpty()) OperationStatus.FAIL else OperationStatus.SUCCESS
                    mutableState.value =
                        OperationState.Result(
                            OperationResultInfo(
                                "WITHDRAW",
                                status,
                                data.currency.currencyCode,
                                data.inputtedText,
                                data.agreement.agreementNumber,
                                data.market.marketType.name,
                                data.agreement.isScp,
                                data.agreement.isIis,
                                null,
                                null,
                                false,
                                false
                            )
                        )
                }
            }
        }
    }
}
