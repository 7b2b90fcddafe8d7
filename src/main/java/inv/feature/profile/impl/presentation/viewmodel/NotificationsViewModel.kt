/*
 * Holds the state of a notification settings screen: two operation push switches, a chat push
 * switch with its push type, and load results for the operation and chat settings. The constructor
 * starts both loads and subscribes to the chat push flow, which refreshes the push type whenever
 * it emits. Each update method cancels its own previous job, calls the backend and posts the new
 * value on success. On error it posts the opposite value and fires a one-shot message event. Each
 * load posts Loading at once and posts its result only after the guard's minimum delay.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chatagreement.AgreementState
import app.chat.ChatPushSettingsSource
import ui.state.MinimumDelayGuard
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.chat.api.domain.model.ChatPushType
import inv.feature.profile.impl.domain.interactor.OperationsNotificationsInteractor
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class NotificationsViewModel(
    private val interactor: OperationsNotificationsInteractor,
    private val repository: ChatPushSettingsSource,
) : ViewModel() {

    private val _tradeOpsPush = MutableLiveData<Boolean>()
    val tradeOpsPush: LiveData<Boolean> = _tradeOpsPush

    private val _bririTiaOpsPush = MutableLiveData<Boolean>()
    val bririTiaOpsPush: LiveData<Boolean> = _bririTiaOpsPush

    private val _operationProps = MutableLiveData<InvestorResult<Unit>>()
    val operationProps: LiveData<InvestorResult<Unit>> = _operationProps

    private val _chatProps = MutableLiveData<InvestorResult<Unit>>()
    val chatProps: LiveData<InvestorResult<Unit>> = _chatProps

    private val _chatPushEnabled = MutableLiveData<Boolean>()
    val chatPushEnabled: LiveData<Boolean> = _chatPushEnabled

    private val _chatPushType = MutableLiveData<ChatPushType>()
    val chatPushType: LiveData<ChatPushType> = _chatPushType

    /**
     * Fired with a null payload by the update methods on error and by push flow errors; load
     * errors go to operationProps or chatProps instead.
     */
    private val _messageEvents = SingleLiveEvent<Unit>()
    val messageEventsView: SingleLiveEvent<Unit> = _messageEvents

    /**
     * One job per action, so a repeated call to the same method cancels the earlier one before
     * starting another.
     */
    private var tradeOpsPushJob: Job? = null
    private var bririTiaOpsPushJob: Job? = null
    private var operationPropsJob: Job? = null
    private var chatPropsJob: Job? = null
    private var chatPushJob: Job? = null

    init {
        loadOperationProps()
        loadChatProps()
        viewModelScope.launch {
            repository.getPushFlow().collect { state ->
                if (state is InvestorResult.Success) {
                    // Only the push type comes from this flow; chatPushEnabled is set by
                    // loadChatProps and updateChatPush.
                    _chatPushType.postValue(repository.getPushType(state.data.shortMessage))
                }

                if (state is InvestorResult.Error) {
                    _messageEvents.setValue(null)
                }
            }
        }
    }

    fun updateTradeOpsPush(enabled: Boolean) {
        tradeOpsPushJob?.cancel()
        tradeOpsPushJob = viewModelScope.launch {
            // The switch value is posted only after the call returns. On error the rollback
            // assumes the prior state was the opposite: a request for true that fails posts false.
            when (interactor.operationsSource.setSettings(enabled)) {
                is InvestorResult.Success -> _tradeOpsPush.postValue(enabled)
                is InvestorResult.Error -> {
                    // Roll the switch back to its previous state
                    _tradeOpsPush.postValue(!enabled)
                    _messageEvents.setValue(null)
                }

                is InvestorResult.Loading -> Unit
            }
        }
    }

    fun updateBririTiaOpsPush(enabled: Boolean) {
        bririTiaOpsPushJob?.cancel()
        bririTiaOpsPushJob = viewModelScope.launch {
            when (interactor.operationsRepository.setConsent(enabled)) {
                is InvestorResult.Success -> _bririTiaOpsPush.postValue(enabled)
                is InvestorResult.Error -> {
                    // Roll the switch back to its previous state
                    _bririTiaOpsPush.postValue(!enabled)
                    _messageEvents.setValue(null)
                }

                is InvestorResult.Loading -> Unit
            }
        }
    }

    fun updateChatPush(enabled: Boolean) {
        chatPushJob?.cancel()
        chatPushJob = viewModelScope.launch {
            // Sends the current push type along with the switch; before any type is known it falls
            // back to ChatPushType.NONE.
            val chatType = _chatPushType.value ?: ChatPushType.NONE
            when (repository.updateSettings(enabled, chatType, false)) {
                is InvestorResult.Success -> _chatPushEnabled.postValue(enabled)
                is InvestorResult.Error -> {
                    // Roll the switch back to its previous state
                    _chatPushEnabled.postValue(!enabled)
                    _messageEvents.setValue(null)
                }

                is InvestorResult.Loading -> Unit
            }
        }
    }

    fun loadChatProps() {
        chatPropsJob?.cancel()
        // Set with value rather than postValue, so observers see Loading before the coroutine
        // runs; this needs the main thread, as does the call from init.
        _chatProps.value = InvestorResult.Loading(null)
        chatPropsJob = viewModelScope.launch {
            // Created before the request, so the delay runs alongside the fetch and the result is
            // posted only after awaitMinimumDelay returns.
            val guard = MinimumDelayGuard()
            val resultState = repository.getSettings()
            guard.awaitMinimumDelay()
            when (resultState) {
                is InvestorResult.Success<AgreementState?> -> {
                    val agreement = resultState.data
                    _chatPushType.postValue(repository.getPushType(agreement?.shortMessage))
                    // A null agreement leaves chatPushEnabled unchanged but still reports Success,
                    // with the type derived from a null message.
                    agreement?.let { _chatPushEnabled.postValue(it.enabled) }
                    _chatProps.postValue(InvestorResult.Success(Unit))
                }

                is InvestorResult.Error -> _chatProps.postValue(resultState)
                is InvestorResult.Loading -> Unit
            }
        }
    }

    fun loadOperationProps() {
        operationPropsJob?.cancel()
        _operationProps.value = InvestorResult.Loading(null)
        operationPropsJob = viewModelScope.launch {
            val guard = MinimumDelayGuard()
            // Every emission waits on the same guard. Loading emissions are ignored because
            // _operationProps was already set to Loading.
            interactor.getOperationPushProps().collect { state ->
                guard.awaitMinimumDelay()
                when (state) {
                    is InvestorResult.Success -> {
                        // Both operation switches are filled from one props object before Success
                        // is reported, so they arrive with the load result.
                        _tradeOpsPush.postValue(state.data.sendTradePush)
                        _bririTiaOpsPush.postValue(state.data.sendBririTiaPush)
                        _operationProps.postValue(InvestorResult.Success(Unit))
                    }

                    is InvestorResult.Error -> _operationProps.postValue(state)
                    is InvestorResult.Loading -> Unit
                }
            }
        }
    }
}
