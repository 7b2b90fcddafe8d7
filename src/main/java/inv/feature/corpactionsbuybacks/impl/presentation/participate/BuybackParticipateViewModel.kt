/*
 * Drives a buyback participation screen. It loads the buyback's details, lets the user pick an
 * account and a share count, and sends a signed participation order. load fetches the details
 * through the repository, and processLoadDetailsSuccess fills the instrument, info, count and
 * account states in a fixed order, because the builders dereference melteNor. After that,
 * updateCount, setManualConfirm, refreshCount and updateCommission re-derive validation, amount,
 * commission and the account's standing from count, position and melteNor. confirm signs a payload
 * and sends a request built from the same details, account and timestamp, then posts the outcome
 * to confirmResult, which setupParticipateResult reads to build the completion screen.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.currency3.UiHelpers
import app.lifecycle.DateFormats
import decimals.roundMoney
import app.velnotro.status.AccountEntity
import app.velnotro.status.FensaVioEntity
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipatePayload
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import corp.action.mapping.OperationConverter
import app.money2.Money2
import app.money2.format
import app.meltenor.participate.MelteNorParticipateEntity
import app.meltenor.participate.MelteNorParticipateRequest
import app.profile.data.ProfileRepository
import app.result2.LoadResult
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import app.auth3.JwtSigner
import app.clicks2.ResourceText
import participate.state.ParticipateCommissionViewState
import participate.state.ParticipateCountViewState
import participate.state.ParticipateEffect
import participate.state.ParticipateInfoViewState
import participate.state.ParticipateInstrumentViewState
import participate.state.ParticipateValidateState
import unnamed.CommonUtils2
import java.math.BigDecimal
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.OperationStatus
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateCompletionParams
import java.time.OffsetDateTime
import java.util.concurrent.CancellationException
import viewstate.AccountViewState
import viewstate.MelteNorInfoViewState
import decimal.DecimalUtils

class BuybackParticipateViewModel(
    val profileRepository: ProfileRepository,
    val operationConverter: OperationConverter,
    val jwtSigner: JwtSigner,
) : ViewModel() {

    private var isLoading: Boolean = false
    var melteNor: FensaVioEntity? = null
        private set
    /**
     * The chosen share count; only updateCount changes it, and every amount, count check and order
     * here reads it.
     */
    var count: Long = 0L
        private set
    /**
     * Index of the chosen account, read by findAccountEntity and buildCommissionState; setting it
     * recomputes nothing, so the derived states change only on the next refreshCount or
     * updateCommission.
     */
    var position: Int = 0
    private var loadJob: Job? = null
    private var confirmJob: Job? = null

    private val accountsState = CommonUtils2.createEmptyStateFlow<List<AccountViewState>>()
    val accountsFlow = accountsState.asStateFlow()

    val instrumentState = MutableLiveData<ParticipateInstrumentViewState>()
    val countState = MutableLiveData<ParticipateCountViewState?>()
    val validateState = MutableLiveData<ParticipateValidateState?>()
    val confirmResult = SingleLiveEvent<LoadResult<MelteNorParticipateEntity>>()
    /**
     * Starts in Loading so the screen shows progress before load is first called.
     */
    val loadState = MutableLiveData<LoadResult<Unit>>(LoadResult(LoadResult.Loading))

    val infoState = MutableStateFlow<ParticipateInfoViewState?>(null)
    val infoFlow = infoState.asStateFlow()

    /**
     * A default Channel has no buffer, so a send suspends until the effect flow's collector takes
     * the effect.
     */
    private val effects = Channel<ParticipateEffect>()
    val effectFlow = effects.receiveAsFlow()

    /** The chosen account's standing in the buyback; null until the details load. */
    val participantState = MutableLiveData<ParticipantViewState?>()

    /** True while the chosen account has orders open that a new order would cancel. */
    val cancelParticipationFlow = MutableStateFlow(false)

    /** Visible while an order is being sent; the form's inputs are locked meanwhile. */
    val progressState = MutableLiveData(ParticipateProgressViewState(false))

    /** Whether the consent check box is checked. */
    var isManualConfirm: Boolean = false
        private set

    fun load(id: Int) {
        // Each call starts a new job and replaces the stored one; the previous job is not
        // cancelled here.
        loadJob = viewModelScope.launch {
            loadState.postValue(LoadResult(LoadResult.Loading))
            try {
                processLoadDetailsSuccess(profileRepository.loadHistory(id, false))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                loadState.postValue(LoadResult(LoadResult.Failure(e)))
            }
        }
    }

    private suspend fun processLoadDetailsSuccess(details: FensaVioEntity) {
        try {
            this.melteNor = details
            // melteNor must be assigned first because every builder reads it with !!. infoState
            // must be set before refreshCount, since its update calls copy on a non-null state and
            // do nothing while it is null.
            infoState.value = buildInfoState()
            instrumentState.value = ParticipateInstrumentViewState(
                title = details.companyName,
                details.ticker,
                details.price.format(),
                details.logoUrlSmall,
            )
            refreshCount()
            // The accounts are converted for display only after the count state is built, so
            // refreshCount above resolves the account by the fallback index into
            // melteNor.accounts.
            val accounts = operationConverter.convert(this.melteNor!!.accounts)
            loadState.postValue(LoadResult(Unit))
            accountsState.emit(LoadResult(accounts))
            // The commission built in buildInfoState reads accountsState before the accounts are
            // emitted; this recomputes it now that the list for position is available.
            updateCommission()
        } catch (e: Throwable) {
            loadState.postValue(LoadResult(LoadResult.Failure(e)))
        }
    }

    private fun multiplyAmount(money: Money2, factor: Long): Money2 {
        // The product keeps the currency of the price. For example, a
        // price of 150.25 with a factor of 3 gives 450.75.
        val value = (money.value * BigDecimal.valueOf(factor)).roundMoney()
        return Money2(value, money.currency)
    }

    private fun findAccountEntity(): AccountEntity {
        // Yields the converted account list only when the flow holds loaded data; in the Loading
        // or Failure states accountId ends up null and the lookup skips straight to the index
        // fallback.
        val accounts = accountsState.value.value
            .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as List<AccountViewState>?
        val accountId = accounts?.getOrNull(position)?.agreementNumber
        if (accountId != null) {
            val map = melteNor!!.accountsMap
            val actions = melteNor!!.accounts
            // заполняем индекс счетов по номеру договора при первом обращении
            if (map.isEmpty() && actions.isNotEmpty()) {
                for (action in actions) {
                    map[action.agreementNumber] = action
                }
            }
            // A miss in the map, for example an agreement number absent from melteNor.accounts,
            // also falls through to the index fallback.
            map[accountId]?.let { return it }
        }
        // This fallback throws when position is outside melteNor.accounts.
        return melteNor!!.accounts[position]
    }

    fun refreshCount() {
        // The minimum-count check is false while count is below melteNor.minQuantity; before the
        // details load the minimum counts as 0, so any count passes.
        validateState.value = ParticipateValidateState(currentValidateState().isConfirmValid, count >= (melteNor?.minQuantity ?: 0L))
        val accounts = findAccountEntity()
        // The count is an error only when it exceeds the balance as converted to a whole number;
        // if that gives 10 and count is 12, isError is true.
        val maxShares = CommonUtils2.toLongClamped(accounts.balance)
        countState.value = ParticipateCountViewState(
            accounts.balance,
            currentCount = count,
            isError = maxShares < count
        )
        infoState.update { state ->
            state?.copy(isEmptyCount = countState.value?.currentCount == 0L)
        }
        // Runs on every count refresh, so the standing follows both the count changes and the
        // account found above.
        updateParticipant(accounts)
    }

    /**
     * The chosen account's standing: what it holds, whether it may tender, and its orders still
     * open in this buyback (a new order cancels them).
     */
    private fun updateParticipant(account: AccountEntity) {
        val details = melteNor ?: return
        // Open orders are those of this account's agreement number whose status is listed in
        // openStatuses; the last one's status is shown and their number is countLeft.
        val openOrders = details.operations.filter { operation ->
            operation.agreementNumber == account.agreementNumber && operation.status in openStatuses
        }
        // Posted only on a change: the counter rewrites its field on each one, and its watcher
        // counts again.
        val participant = ParticipantViewState(
            count = account.balance,
            canParticipate = account.availability,
            status = openOrders.lastOrNull()?.let { ParticipantViewState.Status.of(it.status) },
            countLeft = openOrders.size.toLong(),
            // The buyback's details carry no preemptive right, so its message is never chosen.
            isPreemptive = false,
            isFractional = account.balance.stripTrailingZeros().scale() > 0,
            minVolume = details.minQuantity,
            fractionalStep = 1L,
            availableCount = CommonUtils2.toLongClamped(account.balance),
        )
        if (participantState.value != participant) participantState.value = participant
        // A StateFlow ignores an equal value, so collectors see only real flips of this flag.
        cancelParticipationFlow.value = openOrders.isNotEmpty()
    }

    /**
     * The consent check box: its state shows as the confirm check of [validateState].
     */
    fun setManualConfirm(isChecked: Boolean) {
        isManualConfirm = isChecked
        // Keeps the current minimum-count flag and replaces only the confirm flag.
        validateState.value = ParticipateValidateState(isChecked, currentValidateState().isMinCount)
    }

    /**
     * The completion screen's data for the order just sent, with the server's [message]; null
     * while the details are not loaded.
     */
    fun setupParticipateResult(message: String): ParticipateCompletionParams? {
        val details = melteNor ?: return null
        // Resolves the account from the current position, so the agreement number shown is the one
        // currently chosen.
        val account = findAccountEntity()
        // Anything other than a loaded result with status OK counts as an error, including a
        // result still loading or a failure.
        val isOk = confirmResult.value?.data?.status == CorpActionOrderStatus.OK
        return ParticipateCompletionParams(
            logo = details.logoUrlSmall,
            instrumentName = details.companyName,
            ticker = details.ticker,
            count = count,
            operationStatus = if (isOk) OperationStatus.SUCCESS else OperationStatus.ERROR,
            errorMessage = message,
            amount = multiplyAmount(details.price, count),
            itemAmount = details.price,
            commission = details.participationPrice,
            cancellationCommission = details.participationPrice.format(),
            agreementNumber = account.agreementNumber,
            executionDate = details.executionDate,
        )
    }

    private fun currentValidateState() =
        validateState.value ?: ParticipateValidateState(true, true)

    fun confirm() {
        // Without details there is nothing to build the order from, so the call is logged and
        // dropped.
        if (melteNor == null) {
            Logger2.root.log("isMelteNorLoading is not loading")
            return
        }

        // отменяем предыдущую отправку
        confirmJob.also { it?.cancel() }
        confirmJob = viewModelScope.launch {
            // When the commission state says the funds are short, the user gets a notice and no
            // request is sent; buildCommissionState also reports short funds while the accounts
            // are not loaded.
            if (infoState.value?.commission?.isError == true) {
                effects.send(
                    ParticipateEffect.ShowSnackbar(
                        ResourceText.ResIdText(R.string.corp_action_participate_not_money_notice),
                    )
                )
                return@launch
            }

            confirmResult.postValue(LoadResult(LoadResult.Loading))
            // Progress is shown only once the funds check has passed, and the finally block below
            // hides it again whether the request succeeds, fails or is cancelled.
            progressState.postValue(ParticipateProgressViewState(true))
            val account = findAccountEntity()
            // The same timestamp string goes into both the signed payload and the request, so the
            // two always agree.
            val now = DateFormats.formatDateTime(OffsetDateTime.now())
            val jwtCreator = ParticipatePayload(
                melteNorId = melteNor!!.melteNorId,
                isin = melteNor!!.isin,
                reference = melteNor!!.reference,
                accountNumber = account.accountNumber,
                count,
                account.agreementNumber,
                melteNor!!.participationPrice.value.toString(),
                melteNor!!.participationPrice.currency.currencyCode,
                melteNor!!.actionType.name,
                now,
            )
            // When the signer returns null, the request still goes out, with an empty token.
            val jwt = jwtSigner.createSignedJwt(jwtCreator) ?: ""

            // The request repeats the payload's fields next to the token, but passes the
            // participation price as a number instead of its string form.
            val parameters = MelteNorParticipateRequest(
                jwt,
                now,
                melteNorId = melteNor!!.melteNorId,
                isin = melteNor!!.isin,
                reference = melteNor!!.reference,
                count,
                melteNor!!.participationPrice.value,
                melteNor!!.participationPrice.currency.currencyCode,
                melteNor!!.actionType.name,
                account.agreementNumber,
                accountNumber = account.accountNumber,
            )
            try {
                val result = profileRepository.convertHistory(parameters)
                // Posts the repository's entity as the loaded result; setupParticipateResult later
                // reads its status.
                confirmResult.postValue(LoadResult(result))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                confirmResult.postValue(LoadResult(LoadResult.Failure(e)))
            } finally {
                progressState.postValue(ParticipateProgressViewState(false))
            }
        }
    }

    private fun buildAmountState(): MelteNorInfoViewState {
        // The amount is the buyback price times the chosen count, in the price's currency.
        val amount = multiplyAmount(melteNor!!.price, count)
        return MelteNorInfoViewState(
            title = ResourceText.ResIdText(R.string.corp_action_participate_amount),
            value = ResourceText.PlainText(amount.format()),
        )
    }

    private fun buildInfoState(): ParticipateInfoViewState {
        return ParticipateInfoViewState(
            commission = buildCommissionState(),
            amount = buildAmountState(),
            date = MelteNorInfoViewState(
                title = ResourceText.ResIdText(R.string.corp_action_participate_date),
                value = ResourceText.PlainText(
                    DateFormats.format("d MMMM", melteNor!!.executionDate)
                ),
            ),
            true,
        )
    }

    fun updateCount(newCount: Long) {
        this.count = newCount
        refreshCount()
        // refreshCount has already updated the count fields; this replaces only the amount, and
        // does nothing while the info state is null.
        infoState.update { state ->
            state?.copy(amount = buildAmountState())
        }
        validateState.value = ParticipateValidateState(currentValidateState().isConfirmValid, count >= (melteNor?.minQuantity ?: 0L))
    }

    fun updateCommission() {
        // Does nothing while infoState is null, that is, before processLoadDetailsSuccess has
        // built the info state.
        infoState.update { state ->
            state?.copy(commission = buildCommissionState())
        }
    }

    private fun buildCommissionState(): ParticipateCommissionViewState {
        val accounts = accountsState.value.value
            .takeUnless { it is LoadResult.Failure || it is LoadResult.Loading } as List<AccountViewState>?
        val isEnoughMoney = accounts?.getOrNull(position)?.isAvailableFunds ?: false
        return ParticipateCommissionViewState(
            title = ResourceText.ResIdText(R.string.corp_action_commission),
            melteNor!!.participationPrice.format(),
            ResourceText.ResIdText(R.string.corp_action_participate_commission_hint),
            isError = isEnoughMoney.not(),
        )
    }

    private companion object {
        /** An order in these statuses is still open: a new order would replace it. */
        val openStatuses = listOf(
            CorpOperationStatus.ACCEPTED,
            CorpOperationStatus.IN_PROGRESS,
            CorpOperationStatus.CANCELLING,
        )
    }
}
