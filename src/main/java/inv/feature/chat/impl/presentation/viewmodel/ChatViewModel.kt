package inv.feature.chat.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.chat.ChatHistoryRepository
import app.chat.ChatPushSettingsSource
import chatpushmodel.AgreementState
import chat.dto.ChatHistoryResponse
import app.chat.flags.ChatFeatureFlags
import app.chat.mapper.ChatItemMapper
import chat.model2.ChatItem
import chat.model2.ChatMessage
import chat.model2.ChatPlaceholderBundle
import chat.model2.ChatStateBundle
import chat.model2.SymbolCounterParams
import app.callbacks3.StatefulAction as ChatFeatureConfig
import app.flow.delegate.PortfolioStateStore
import app.coroutines.DispatcherProvider
import help.faq.HelpFaqCategory
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.chat.api.domain.model.NewChatMessageType
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.portfolio.source.ItemSource
import apiclient.ApiClientConfig
import unnamed.CommonUtils2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

internal class ChatViewModel(
  internal val repository: PortfolioStateStore,
  internal val messageRepository: ChatHistoryRepository,
  internal val stringProvider: ChatItemMapper,
  private val dispatchers: DispatcherProvider,
  internal val userRepository: ChatFeatureFlags,
  private val savedStateHandle: ApiClientConfig<String, Any>,
  interactor: ConnectionInteractor,
  private val popularQuestionsRepository: ItemSource,
  private val configuration: ChatFeatureConfig,
  private val chatAvailability: ChatPushSettingsSource
) : ViewModel() {

    companion object {
        private const val STATE_BUNDLE_KEY = "chatStateBundle"
    }

    internal var pollingJob: Job? = null
    private var errorValidationJob: Job? = null
    private var sendButtonJob: Job? = null

    private val _settings = MutableLiveData<ChatPlaceholderBundle>()
    val settings = _settings

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading

    private val _error = SingleLiveEvent<Throwable>()
    val error = _error

    private val _messageSent = SingleLiveEvent<Boolean>()
    val messageSent = _messageSent

    private val _hint = MutableLiveData<String>(repository.getTitle())
    val hint = _hint

    private val _clearInput = SingleLiveEvent<Boolean>()
    val clearInput = _clearInput

    private val _popularQuestions = MutableLiveData<List<ChatItem>>()
    val popularQuestions = _popularQuestions

    private val _questionsState: MutableStateFlow<LoadResult<List<HelpFaqCategory.Question>>> = CommonUtils2.createEmptyStateFlow()
    val questionsState = _questionsState.asStateFlow()

    private val _validationError = MutableLiveData<Throwable?>()
    internal val symbolCounterInput = MutableLiveData<SymbolCounterParams>()
    /**
     * While the placeholder bundle says shouldShow, the counter's visibility flag is forced to false.
     * With no settings yet, a default bundle is used.
     */
    val symbolCount: LiveData<SymbolCounterParams> = symbolCounterInput.map { params ->
        if ((_settings.value ?: ChatPlaceholderBundle()).shouldShow) {
            SymbolCounterParams(false, params.symbolRatio, params.color)
        } else {
            params
        }
    }

    private val _isLoadingMore = SingleLiveEvent<Boolean>()
    val isLoadingMore: SingleLiveEvent<Boolean> = _isLoadingMore

    private val _state = MutableLiveData<ChatMessage>()
    private val _isInputValid = MutableLiveData(false)
    internal val _isSending = MutableLiveData(false)

    private val initialLoad = AtomicBoolean(true)
    internal val hasUserMessage = AtomicBoolean(false)
    internal val hasBotMessage = AtomicBoolean(false)
    internal val canLoadOlderMessages = AtomicBoolean(true)
    internal val canLoadNewerMessages = AtomicBoolean(true)
    internal val pollIntervalMillis = AtomicLong(DEFAULT_POLL_INTERVAL_MS)
    internal var savedPosition: Int? = null

    private val connectionFlow: Flow<Boolean> = interactor.statusFlow.map { status -> status == ConnectionInteractor.InternetStatus.AVAILABLE }
    private val _canSend = MutableStateFlow(false)
    val canSend = _canSend.asStateFlow()

    init {
        (savedStateHandle.get(STATE_BUNDLE_KEY) as ChatStateBundle?)?.let { savedState ->
            savedState.earliestMessage?.let { _state.value = it }
            savedPosition = savedState.lastScrollPosition
            canLoadOlderMessages.set(savedState.hasMoreMessages)
            canLoadNewerMessages.set(savedState.isInitialLoading)
        }

        // The restored bundle is consumed once here; onCleared writes a fresh one under the same
        // key.
        savedStateHandle.remove(STATE_BUNDLE_KEY)

        viewModelScope.launch {
            val result = chatAvailability.getSettings()
            if (result is InvestorResult.Success) {
                // Only a successful fetch changes canSend. A failure leaves the last value, false
                // at start.
                _canSend.value = (result.data as AgreementState).copyEnabled
            }
        }
    }

    fun loadPopularQuestions() {
        // Cancellation is passed on instead of being stored as a failure
        viewModelScope.launch {
            val result = try {
                // When popular questions are disabled, require throws IllegalArgumentException, so
                // the state becomes a Failure rather than staying empty.
                require(configuration.isReady())
                Result.success(popularQuestionsRepository.load())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { questions -> _questionsState.value = LoadResult(questions) }
            result.onFailure { error -> _questionsState.value = LoadResult(LoadResult.Failure(error)) }
        }
    }

    // Starts the error and send-button collectors that the screen reads.
    fun loadMessages() {
        startErrorValidation()
        startSendButtonValidation()
    }

    // Marks whether messages newer than lastOrder came from the user and from the other side
    fun updateMessageFlags(response: ChatHistoryResponse, lastOrder: Int) {
        // Only messages with an id strictly above lastOrder count. Any source other than
        // CLIENT_APP sets the bot flag, and neither flag is ever reset here.
        response.messages.filter { it.externalId > lastOrder }.let { messages ->
            if (messages.any { it.source == NewChatMessageType.CLIENT_APP }) {
                hasUserMessage.set(true)
            }
            if (messages.any { it.source != NewChatMessageType.CLIENT_APP }) {
                hasBotMessage.set(true)
            }
        }
    }


    fun startChatPolling() {
        // Calling this again while polling is still running does nothing.
        if (pollingJob?.isActive == true) return
        // Runs on the IO dispatcher, which is why every LiveData update below uses postValue
        // instead of setting value.
        pollingJob = viewModelScope.launch(dispatchers.ioDispatcher) {
            flow {
                while (true) {
                    // The id is null when no earliest message was restored or set.
                    emit(repository.loadItem(_state.value?.messageId))
                    // The interval is read on every pass, so changes to pollIntervalMillis apply
                    // from the next request.
                    delay(pollIntervalMillis.get())
                }
            }
                .catch { error -> _validationError.postValue(error) }
                .map { response -> response.messages }
                .map { messages -> ChatItemMapper.toChatItems(messages) }
                .collect { items -> _popularQuestions.postValue(items) }
        }
    }

    fun startErrorValidation() {
        if (errorValidationJob?.isActive == true) return
        errorValidationJob = viewModelScope.launch {
            // An identical Throwable posted twice in a row is shown once, and a null value is
            // never shown.
            _validationError.asFlow().distinctUntilChanged().collect { error ->
                if (error != null) {
                    _error.value = error
                }
            }
        }
    }

    fun startSendButtonValidation() {
        // Unlike the polling and error jobs, a second call restarts this collector instead of
        // being ignored.
        sendButtonJob?.cancel()
        sendButtonJob = viewModelScope.launch {
            // _isSending holds whether the input is sendable, _isInputValid whether a send is running.
            combine(connectionFlow, _isSending.asFlow(), _isInputValid.asFlow()) { connected, isSending, isValid ->
                connected && isSending && !isValid
            }
                .collectLatest { isSendAllowed ->
                    _loading.value = isSendAllowed
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Captures scroll position, paging flags and the earliest message so the next instance can
        // restore them in init.
        val stateBundle = ChatStateBundle(
            earliestMessage = _state.value,
            lastScrollPosition = savedPosition,
            hasMoreMessages = canLoadOlderMessages.get(),
            isInitialLoading = canLoadNewerMessages.get()
        )
        savedStateHandle.put(STATE_BUNDLE_KEY, stateBundle)
    }

    fun requestOlderMessages() {
        if (_isLoadingMore.value == true || !canLoadOlderMessages.get()) return
        viewModelScope.launch(dispatchers.ioDispatcher) {
            flow {
                emit(repository.loadItem(_state.value?.messageId))
            }
                .onStart { _isLoadingMore.postValue(true) }
                .onCompletion { _isLoadingMore.postValue(false) }
                .catch { error ->
                    _error.postValue(error)
                }
                .map { response -> ChatItemMapper.toChatItems(response.messages) }
                .onEach { items -> canLoadOlderMessages.set(items.isNotEmpty()) }
                .collect { items -> _popularQuestions.postValue(items) }
        }
    }

    fun sendMessage(text: String) {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            flow {
                emit(repository.savePage(messageRepository.getCount(), text).let { repository.loadItem(_state.value?.messageId) })
            }
                .onStart { _isInputValid.postValue(true) }
                .onCompletion { _isInputValid.postValue(false) }
                .map { response -> ChatItemMapper.toChatItems(response.messages) }
                .catch { error ->
                    _error.postValue(error)
                }
                .collect { items ->
                    _popularQuestions.postValue(items)
                    // Input clearing and the sent event fire only after a successful response; a
                    // failure leaves the text in place.
                    _clearInput.postValue(true)
                    _messageSent.postValue(true)
                }
        }
    }

}

private const val DEFAULT_POLL_INTERVAL_MS = 2000L
