/*
 * Checks a funds transfer between two agreement markets held in a shared CurrencyState form, and
 * either writes warnings into that form or signs and sends the transfer. When a check fails, the
 * code fills the form's option slots with a warning and records an analytics input error. When
 * every check passes, it signs a JWT payload and calls the interactor's transfer. Progress,
 * snackbar and result values go out through the load-state LiveData, and network failures go out
 * through the error LiveData. refresh starts two coroutines: one collects loader errors, the other
 * loads recipient agreements, and reset cancels both.
 */
package inv.feature.nontrade.impl.presentation.fragment.operation

import android.accounts.NetworkErrorException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.accounts.AccountsViewModel2
import app.auth3.JwtSigner
import app.funds.analytics.TransferFundsEvents
import app.lifecycle.DateFormats
import app.operation.model.OperationState
import app.operation.model.OperationTransferData
import feature.agreements.domain.AgreementsInteractor
import currency.state.CurrencyState
import warning.model.WarningMessage
import decimal.hasValue
import decimal.isBalanceEmpty
import decimal.isPositive
import inv.feature.nontrade.api.presentation.model.OperationResultInfo
import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.feature.nontrade.impl.analytics.TimeEventState
import inv.feature.nontrade.impl.analytics.TransferInputError
import inv.feature.nontrade.impl.domain.loader.AgreementsLoader
import inv.feature.nontrade.impl.presentation.delegates.agreement.model.AgreementType
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.library.auth.api.domain.model.BririTiaTransferPayload
import inv.network.entity.enums.FoundsType
import java.math.BigDecimal
import java.net.UnknownServiceException
import java.time.OffsetDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import accounts.AccountsViewModel

/**
 * transferForm is shared mutable state: cancel reads the selected offer, selection, currency and
 * amount from it and writes the warning slots back into it, and submit clears it.
 */
internal class TransferOperationViewModel(
    private val transferInteractor: AgreementsInteractor,
    private val authProvider: JwtSigner,
    private val transferForm: CurrencyState,
    private val agreementsLoader: AgreementsLoader,
    private val analytics: TransferFundsEvents,
) : ViewModel(), AccountsViewModel2 {

    /**
     * Agreements from the loader's flow are exposed as LiveData tied to viewModelScope's context,
     * so collection stops when the view model is cleared.
     */
    private val agreementsLiveData = agreementsLoader.agreements.asLiveData(viewModelScope.coroutineContext)

    /**
     * Kept so reset can cancel the error collector; without it each refresh would add another
     * coroutine writing to mutableError.
     */
    private var flowJob: Job? = null
    private var recipientJob: Job? = null

    private val mutableError = MutableLiveData<ErrorVO>()
    override fun getError(): LiveData<ErrorVO> = mutableError

    private val mutableState = MutableLiveData<OperationState>()
    /**
     * The same MutableLiveData object, handed out only as read-only LiveData through getLoadState.
     */
    private val state = mutableState

    override fun getCoroutineData() = agreementsLiveData

    /**
     * Only records a START show event; no LiveData or form value is touched here.
     */
    override fun clearState() {
        analytics.trackShow(TimeEventState.START)
    }

    /**
     * reset runs first so a repeated refresh leaves one error collector and one recipient load
     * running, not two of each.
     */
    override fun refresh() {
        reset()
        flowJob = viewModelScope.launch { agreementsLoader.error.collect { mutableError.value = it } }
        recipientJob = viewModelScope.launch { agreementsLoader.collectAgreements(AgreementType.RECIPIENT) }
    }

    override fun getLoadState(): LiveData<OperationState> = state

    override fun reset() {
        flowJob?.cancel()
        recipientJob?.cancel()
    }

    /**
     * Clears the shared form values; the ongoing collectors started by refresh keep running.
     */
    override fun submit() {
        transferForm.clear()
    }

    /**
     * Validates the form and, if every check passes, starts the transfer. All four of
     * offer/selection agreement and account must be non-null, otherwise nothing happens: no
     * warning is set and no request is sent.
     */
    override fun cancel() {
        val offerAgreement = transferForm.offer.value?.agreement
        val selectionAgreement = transferForm.selection.value?.agreement
        val offerAccount = transferForm.offer.value?.account
        val selectionAccount = transferForm.selection.value?.account
        val operationTransferData: OperationTransferData? = run {
            if (offerAgreement != null && selectionAgreement != null && offerAccount != null && selectionAccount != null) {
                OperationTransferData(
                    currency = transferForm.currency.value,
                    senderAgreement = offerAgreement,
                    senderMarket = offerAccount,
                    recipientAgreement = selectionAgreement,
                    recipientMarket = selectionAccount,
                    inputtedText = transferForm.amount.value ?: BigDecimal.ZERO,
                )
            } else {
                null
            }
        }

        // Clears all three warning slots first so warnings from an earlier attempt disappear.
        // Checks run in order and the first failing one ends the block, so at most one rule's
        // warnings are shown.
        operationTransferData?.let {
            transferForm.option = null
            transferForm.secondOption = null
            transferForm.thirdOption = null

            // A transfer from a non-IIS agreement into an IIS agreement is allowed only in RUB; in
            // RUB it falls through to the next checks.
            if (!it.senderAgreement.isIis && it.recipientAgreement.isIis) {
                if (it.currency.currencyCode != "RUB") {
                    analytics.trackInputError(TransferInputError.TRANSFER_CURRENCY_TO_IIS)
                    transferForm.thirdOption = WarningMessage(
                        agreementNumber = it.recipientAgreement.agreementNumber,
                        messageResId = R.string.iis_support_rub_only_warn
                    )
                    return@let
                }
            }

            // A transfer from IIS to a non-IIS agreement is always blocked, whatever the currency.
            if (it.senderAgreement.isIis && !it.recipientAgreement.isIis) {
                analytics.trackInputError(TransferInputError.TRANSFER_FROM_ISS_TO_AGREEMENT)
                transferForm.secondOption = WarningMessage(
                    agreementNumber = it.senderAgreement.agreementNumber,
                    messageResId = R.string.block_transfer_from_iis_warn
                )
                return@let
            }

            // Sender and recipient markets with the same id cannot be used together, even if the
            // agreements differ.
            if (it.senderMarket.id == it.recipientMarket.id) {
                analytics.trackInputError(TransferInputError.TRANSFER_ON_SAME_AGREEMENT)
                transferForm.thirdOption = WarningMessage(
                    agreementNumber = it.recipientAgreement.agreementNumber,
                    messageResId = R.string.unable_to_transfer_money
                )
                return@let
            }
            // The recipient market must list the chosen currency among its currencies.
            if (!it.recipientMarket.currencies.contains(it.currency)) {
                analytics.trackInputError(TransferInputError.TRANSFER_TO_MARKET_WITHOUT_CURRENCY)
                transferForm.thirdOption = WarningMessage(
                    agreementNumber = it.recipientAgreement.agreementNumber,
                    messageResId = R.string.no_available_currency_markets_warn
                )
                return@let
            }
            // With an empty sender balance the sender warning is always set, but the amount
            // warning only when the amount is positive. A zero or missing amount shows just the
            // sender warning.
            if (isBalanceEmpty(it.senderMarket.calculateBalance(it.currency).value)) {
                analytics.trackInputError(TransferInputError.TRANSFER_AMOUNT_UNAVAILABLE)
                transferForm.secondOption = WarningMessage(
                    agreementNumber = it.senderAgreement.agreementNumber,
                    messageResId = R.string.withdraw_dont_have_enouth_money
                )
                if (it.inputtedText.isPositive()) {
                    transferForm.option = WarningMessage(
                        agreementNumber = null,
                        messageResId = R.string.agreement_dont_have_enouth_money
                    )
                }
                return@let
            }

            // An amount above the balance sets both warnings, e.g. 150 against a balance of 100.
            if (it.inputtedText > it.senderMarket.calculateBalance(it.currency).value) {
                analytics.trackInputError(TransferInputError.TRANSFER_AMOUNT_UNAVAILABLE)
                transferForm.option = WarningMessage(
                    agreementNumber = null,
                    messageResId = R.string.agreement_dont_have_enouth_money
                )
                transferForm.secondOption = WarningMessage(
                    agreementNumber = it.senderAgreement.agreementNumber,
                    messageResId = R.string.withdraw_dont_have_enouth_money
                )
                return@let
            }
            // Reached only when the balance covers the amount, so an empty amount against a
            // non-empty balance gets the amount-empty warning here.
            if (!it.inputtedText.hasValue()) {
                analytics.trackInputError(TransferInputError.TRANSFER_AMOUNT_EMPTY)
                transferForm.option = WarningMessage(
                    agreementNumber = null,
                    messageResId = R.string.transfer_amount_is_empty_warn
                )
                return@let
            }

            viewModelScope.launch {

                // The same createdAt string goes into the signed payload and into the transfer
                // call, so both carry one timestamp.
                val createdAt = DateFormats.format(OffsetDateTime.now())
                val signedVerificationInfo = authProvider.createSignedJwt(
                    BririTiaTransferPayload(
                        it.senderMarket.id,
                        it.recipientMarket.id,
                        FoundsType.FUNDS_TRANSFER.value,
                        it.inputtedText,
                        it.currency.currencyCode,
                        createdAt,
                    )
                )
                // Progress is switched on only after the JWT has been signed.
                mutableState.value = OperationState.Progress(true)
                val response = try {
                    // The whole balance is transferred when the amount matches the sender's balance in this currency
                    val balance = it.senderMarket.calculateBalance(it.currency)
                    // compareTo ignores scale, so an amount of 100.00 against a balance of 100
                    // counts as equal and sets all to true; the balance's currency must also match
                    // the chosen one.
                    transferInteractor.transfer(
                        sender = it.senderMarket,
                        recipient = it.recipientMarket,
                        amount = it.inputtedText,
                        all = it.inputtedText.compareTo(balance!!.value) == 0 &&
                            it.currency.currencyCode == balance.currency,
                        currency = it.currency.currencyCode,
                        jwt = signedVerificationInfo,
                        createdAt = createdAt,
                    )
                } catch (e: NetworkErrorException) {
                    // A network error is reported through the error LiveData and no Result is
                    // published.
                    analytics.trackErrorShow()
                    mutableError.value = ErrorVO.OPERATION_ERROR
                    return@launch
                } catch (e: UnknownServiceException) {
                    // An unknown service error shows a short snackbar instead of a result.
                    analytics.trackNextError()
                    mutableState.value = OperationState.Snackbar(R.string.failed_during_transfer_money_short)
                    return@launch
                } finally {
                    // Runs after either catch block's assignment and after a successful call, so
                    // Progress(false) is the last value set on those paths. Other exceptions still
                    // propagate after it.
                    mutableState.value = OperationState.Progress(false)
                }
                // A null or empty response counts as FAIL; both outcomes are published as a
                // Result.
                val operationStatus = if (response.isNullOrEmpty()) OperationStatus.FAIL else OperationStatus.SUCCESS
                val mappedResponse = OperationResultInfo(
                    operationType = "TRANSFER",
                    status = operationStatus,
                    currency = it.currency.currencyCode,
                    amount = it.inputtedText,
                    senderAgreementNumber = it.senderAgreement.agreementNumber,
                    senderMarket = it.senderMarket.marketType.name,
                    hasSenderAgreementScp = it.senderAgreement.isScp,
                    isSenderAgreementIis = it.senderAgreement.isIis,
                    recipientAgreementNumber = it.recipientAgreement.agreementNumber,
                    recipientMarket = it.recipientMarket.marketType.name,
                    hasRecipientAgreementScp = it.recipientAgreement.isScp,
                    isRecipientAgreementIis = it.recipientAgreement.isIis
                )
                mutableState.value = OperationState.Result(mappedResponse)
            }
        }
    }
}
