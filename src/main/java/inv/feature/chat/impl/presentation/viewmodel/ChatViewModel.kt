/*
 * Drives the chat screen: it exposes LiveData and StateFlow fields for the screen to observe, and
 * hands polling, loading older messages and sending to separate flow pieces that reach back into
 * its mutable state through the internal accessors. The earliest message, scroll position and the
 * two paging flags are read from the saved-state handle in init and written back in onCleared
 * under the same key. Polling repeats one-shot flows on the IO dispatcher with a delay between
 * passes. Loading older messages and sending each run one flow with start and completion steps
 * around it. loadMessages starts the error and send-button collectors.
 */
package inv.feature.chat.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.chat.ChatHistoryRepository
import app.chat.ChatPushSettingsSource
import chatdomain.AgreementState
import chatdomain.ChatHistoryResponse
import app.chat.flags.ChatFeatureFlags
import app.chat.mapper.ChatItemMapper
import chat.model2.ChatItem
import chatmodel.ChatMessage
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
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.portfolio.source.ItemSource
import statestore.ApiClientConfig
import unnamed.CommonUtils2
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class ChatViewModel internal constructor(
  internal val repository: PortfolioStateStore,
  internal val messageRepository: ChatHistoryRepository,
  internal val stringProvider: ChatItemMapper,
  private val dispatchers: DispatcherProvider,
  internal val chatFeatureFlags: ChatFeatureFlags,
  private val savedStateHandle: ApiClientConfig<String, Any>,
  interactor: ConnectionInteractor,
  private val popularQuestionsRepository: ItemSource,
  private val configuration: ChatFeatureConfig,
  private val chatAvailability: ChatPushSettingsSource
) : ViewModel() {

    companion object {
        /**
         * The same key is read and removed in init and written in onCleared, so each stored bundle
         * is used once.
         */
        private const val STATE_BUNDLE_KEY = "chatStateBundle"
    }

    /**
     * startChatPolling checks this job so that only one polling loop is active at a time.
     */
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

    /**
     * The hint starts from repository.getTitle(), read once when the view model is built.
     */
    private val _hint = MutableLiveData<String>(repository.getTitle())
    val hint = _hint

    private val _clearInput = SingleLiveEvent<Boolean>()
    val clearInput = _clearInput

    private val _popularQuestions = MutableLiveData<List<ChatItem>>()
    val popularQuestions = _popularQuestions

    private val _questionsState: MutableStateFlow<LoadResult<List<HelpFaqCategory.Question>>> = CommonUtils2.createEmptyStateFlow()
    val questionsState = _questionsState.asStateFlow()

    private val _validationError = MutableLiveData<Throwable?>()
    /**
     * Raw counter values go in here, and symbolCount derives its output from them.
     */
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

    /**
     * Reached through pollingEnabled as the same object; the polling loop only goes on to another
     * pass while this is true.
     */
    private val initialLoad = AtomicBoolean(true)
    internal val hasUserMessage = AtomicBoolean(false)
    internal val hasBotMessage = AtomicBoolean(false)
    /**
     * Set from the saved bundle's hasMoreMessages in init; requestOlderMessages does nothing while
     * this is false.
     */
    internal val canLoadOlderMessages = AtomicBoolean(true)
    internal val canLoadNewerMessages = AtomicBoolean(true)
    /**
     * Starts at 2000 ms and is read again before every pause, so a change takes effect at the next
     * pause.
     */
    internal val pollIntervalMillis = AtomicLong(DEFAULT_POLL_INTERVAL_MS)
    internal var savedPosition: Int? = null

    // The flow pieces reach the state under these names.
    internal val chatItemMapper get() = stringProvider
    internal val mutableSettings get() = _settings
    internal val mutableLoading get() = _loading
    internal val mutableError get() = _error
    internal val mutableMessageSent get() = _messageSent
    internal val mutableHint get() = _hint
    internal val mutablePopularQuestions get() = _popularQuestions
    internal val mutableValidationError get() = _validationError
    internal val mutableIsLoadingMore get() = _isLoadingMore
    internal val mutableState get() = _state
    internal val mutableIsInputValid get() = _isInputValid
    internal val pollingEnabled get() = initialLoad
    /**
     * The interactor is only used here and is not stored as a property.
     */
    private val connectionFlow: Flow<Boolean> = ConnectionStatusFlow(interactor.statusFlow)

    private val _canSend = MutableStateFlow(false)
    val canSend = _canSend.asStateFlow()

    init {
        (savedStateHandle.get(STATE_BUNDLE_KEY) as ChatStateBundle?)?.let { savedState ->
            savedState.earliestMessage?.let { _state.value = it }
            savedPosition = savedState.lastScrollPosition
            canLoadOlderMessages.set(savedState.hasMoreMessages)
            canLoadNewerMessages.set(savedState.isInitialLoading)
        }

        // Removing the entry stops the same bundle from being restored twice; onCleared writes a
        // new one.
        savedStateHandle.remove(STATE_BUNDLE_KEY)

        // canSend stays false unless the settings call succeeds, and then it takes copyEnabled
        // from the result.
        viewModelScope.launch {
            val result = chatAvailability.getSettings()
            if (result is InvestorResult.Success) {
                _canSend.value = (result.data as AgreementState).copyEnabled
            }
        }
    }

    fun loadPopularQuestions() {
        // Cancellation is passed on instead of being stored as a failure
        viewModelScope.launch {
            val result = try {
                // If the configuration is not ready, require throws IllegalArgumentException,
                // which becomes a Failure state like any other error.
                require(configuration.isReady())
                Result.success(popularQuestionsRepository.load())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Each call starts a new coroutine, so if calls overlap, the one that finishes last
            // sets the state.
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
        // A second call while the loop is active is ignored, not restarted.
        if (pollingJob?.isActive == true) return
        pollingJob = viewModelScope.launch {
            // A failed pass ends its flow; polling starts again after the interval the error
            // handler set.
            while (pollingEnabled.get()) {
                flow { ChatPollingLoop(this@ChatViewModel)(ChatPollingMappingCollector(ChatListCollector(this, this@ChatViewModel), this@ChatViewModel)) }
                    .flowOn(dispatchers.ioDispatcher)
                    .map { items -> items as List<ChatItem> }
                    .catch { error -> ChatPollingErrorHandler(this@ChatViewModel)(this, error) }
                    .collect(ChatPollingCollector(this@ChatViewModel))
                // The pause comes after every pass, whether it succeeded or failed. With 2000 ms
                // and a 300 ms pass, passes start about 2300 ms apart.
                delay(pollIntervalMillis.get())
            }
        }
    }

    fun startErrorValidation() {
        // Like polling, this collector is started at most once while it is active.
        if (errorValidationJob?.isActive == true) return
        errorValidationJob = viewModelScope.launch {
            // distinctUntilChanged drops an error that equals the previous one, so repeating the
            // same value does not run the collector again.
            _validationError.asFlow().distinctUntilChanged().collect(ErrorCollector(this@ChatViewModel))
        }
    }

    fun startSendButtonValidation() {
        // Unlike the other starters, this one cancels the running collector and starts a new one,
        // so calling loadMessages again restarts it.
        sendButtonJob?.cancel()
        sendButtonJob = viewModelScope.launch {
            // _isSending holds whether the input is sendable, _isInputValid whether a send is running.
            combine(_isSending.asFlow(), connectionFlow, _isInputValid.asFlow(), SendButtonCombiner())
                .collectLatest(LoadingUpdater(this@ChatViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Holds the same four values that init restores, so a later view model built with this
        // handle continues from here.
        val stateBundle = ChatStateBundle(
            earliestMessage = _state.value,
            lastScrollPosition = savedPosition,
            hasMoreMessages = canLoadOlderMessages.get(),
            isInitialLoading = canLoadNewerMessages.get()
        )
        savedStateHandle.put(STATE_BUNDLE_KEY, stateBundle)
    }

    fun requestOlderMessages() {
        // Skipped while a page is loading or when the flag says no older messages remain.
        if (_isLoadingMore.value == true || !canLoadOlderMessages.get()) return
        viewModelScope.launch {
            MappedOlderMessagesFlow(flow { RequestOlderMessagesLoader(this@ChatViewModel).run(this) }, this@ChatViewModel)
                .flowOn(dispatchers.ioDispatcher)
                .onStart { LoadingStarted(this@ChatViewModel).run() }
                .onCompletion { LoadingFinished(this@ChatViewModel).run() }
                .catch { error -> OlderMessagesErrorHandler(this@ChatViewModel).run(this, error) }
                .onEach { items -> LastMessageUpdater(this@ChatViewModel).run(items) }
                .collect(OlderMessagesCollector(this@ChatViewModel))
        }
    }

    /**
     * Nothing here blocks a second send while one is running; each call starts its own flow.
     */
    fun sendMessage(text: String) {
        viewModelScope.launch {
            SendMessageMappingFlow(flow { SendMessageFlow(this@ChatViewModel, text).run(this) }, this@ChatViewModel)
                .flowOn(dispatchers.ioDispatcher)
                .onStart { SendStarted(this@ChatViewModel).run() }
                .onCompletion { SendFailed(this@ChatViewModel).run() }
                .catch { error -> SendMessageErrorHandler(this@ChatViewModel)(this, error) }
                .collect(SendMessageCollector(this@ChatViewModel))
        }
    }

}

/**
 * The starting value of pollIntervalMillis, 2000 ms, is private to this file.
 */
private const val DEFAULT_POLL_INTERVAL_MS = 2000L
