package inv.feature.subscription.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherProvider
import app.format2.PriceFormatter
import domain.subscription.SubscriptionRepository
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import inv.network.apollo.response.InvInstrumentShort
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import share.instrument.domain.interactor.InstrumentPriceInteractor
import subscription.model.SubscriptionPropsModel
import subscription.model.SubscriptionsModel

/**
 * The price-change subscriptions of one instrument: loads, creates and deletes them and follows
 * the instrument's live price, which the amount the user types is compared with. The functions in
 * the files beside this one (load, createSubscription, deleteSubscription, observe...) are its
 * bodies; every change to the list goes through [actions].
 */
internal class SubscriptionViewModel(
    val dispatcherProvider: DispatcherProvider,
    val repository: SubscriptionRepository,
    val instrumentPriceInteractor: InstrumentPriceInteractor,
    val priceFormatter: PriceFormatter,
    val providedInstrumentType: String,
    val providedInstrumentCode: BigDecimal,
    val providedInstrumentName: String,
) : ViewModel() {

    /** How a list sent through [actions] changes [subscriptions]. */
    enum class Actions { UPDATE, MERGE, REMOVE }

    /** The instrument id the subscription requests carry (the screen hands it in third). */
    val label: String = providedInstrumentName

    val actions = MutableSharedFlow<Pair<Actions, List<SubscriptionPropsModel>>>()
    val subscriptions = MutableStateFlow<List<SubscriptionPropsModel>>(emptyList())
    val state = MutableStateFlow<InvestorResult<SubscriptionsModel>>(InvestorResult.Loading(null))
    val createResult = MutableLiveData<InvestorResult<Boolean>>()
    val deleteResult = MutableLiveData<InvestorResult<Boolean>>()

    /** Error codes of a failed create after which the limit counts as reached. */
    val ignoredCodes: Set<CodeState> = setOf(CodeState.SERVER_RESPONSE_ERROR)
    val limitNotReached = MutableStateFlow(true)

    /** Amounts whose delete request has not finished yet. */
    val pendingAmounts: MutableSet<BigDecimal> = mutableSetOf()

    val instrument = MutableStateFlow<InvInstrumentShort?>(null)
    val currency: String get() = instrument.value?.currency.orEmpty()
    val priceRefresh = MutableSharedFlow<Unit>()
    val instrumentPrice: StateFlow<BigDecimal?> = MutableStateFlow(null)

    /** The amount the user types, and whether the screen's input check accepts it. */
    val amountInput = MutableStateFlow<BigDecimal?>(null)
    val isInputValid = MutableStateFlow(false)
    val amountHint = MutableStateFlow("")
    val priceChangeText = MutableLiveData<String>()
    val isSubmitEnabled = MutableStateFlow(false)
    val isAmountValid = MutableStateFlow(false)

    /** What the create screen observes: the chips, the three request results and the form. */
    val subscriptionChipsFlow: StateFlow<List<SubscriptionPropsModel>> get() = subscriptions
    val getSubscriptionsLiveData: LiveData<InvestorResult<SubscriptionsModel>> = state.asLiveData()
    val createSubscriptionLiveData: LiveData<InvestorResult<Boolean>> get() = createResult
    val unsubscribeLiveData: LiveData<InvestorResult<Boolean>> get() = deleteResult
    val timerLiveEvent: LiveData<String> = amountHint.asLiveData()
    val percentLiveEvent: LiveData<String> get() = priceChangeText
    val formFieldEnabledLiveEvent: LiveData<Boolean> = isSubmitEnabled.asLiveData()
    val formButtonEnabledLiveEvent: LiveData<Boolean> = isAmountValid.asLiveData()

    /** A failed price request: the price known before it, null when there was none. */
    val ordersRestrictionsLiveData = MutableLiveData<BigDecimal?>()

    fun loadSubscriptions() {
        viewModelScope.launch { load() }
    }

    /** Subscribes to the typed amount: a rise when it is above the current price, else a fall. */
    fun createSubscription() {
        val amount = amountInput.value ?: return
        val price = instrumentPrice.value ?: return
        val type = if (amount > price) ChangeTypeModel.INCREASE else ChangeTypeModel.DECREASE
        // The typed amount is both the value sent and the price the new chip shows.
        viewModelScope.launch { createSubscription(amount, amount, type) }
    }

    /** A chip's close icon: deletes that subscription. */
    fun onChipSelected(amount: BigDecimal, type: ChangeTypeModel) {
        if (!pendingAmounts.add(amount)) return
        viewModelScope.launch { deleteSubscription(amount, type) }
    }

    init {
        viewModelScope.launch { actions.collect(ActionCollector(this@SubscriptionViewModel)) }
        viewModelScope.launch { load() }
        viewModelScope.launch {
            val result = repository.observeInstrumentPriceReference()(label)
            val loaded = (result as? InvestorResult.Success<*>)?.data as? InvInstrumentShort
            if (loaded != null) {
                instrument.value = loaded
                // The interactor's flow is untyped; it carries the instrument's price step.
                @Suppress("UNCHECKED_CAST")
                observeInstrumentPriceFlow(loaded).collect { observeInstrumentPriceResult(it as InvestorResult<BigDecimal?>) }
            }
        }
        viewModelScope.launch {
            combine(amountInput, instrumentPrice) { amount, price -> amount to price }
                .collect { (amount, price) -> observeUserInput(amount, price) }
        }
        viewModelScope.launch {
            combine(amountInput, instrumentPrice, limitNotReached) { amount, price, valid -> Triple(amount, price, valid) }
                .collect { (amount, price, valid) -> observeUserInputValidity(amount, price, valid) }
        }
    }
}
