/*
 * Exposes eight boolean portfolio settings as shared flows and lets callers change them. Each
 * setting has a MutableSharedFlow source wrapped with onSubscription. Every new collector starts a
 * repository read on the IO dispatcher, and the result, or true when the read yields null, is
 * emitted to all current collectors. Each update method passes its value to the repository's
 * isEnabled call and emits it only when that call returns true. Only the aggregation-screen
 * setting runs its load and update under a mutex, so a load's read-and-emit cannot interleave with
 * an update's isEnabled-and-emit.
 */
package inv.feature.portfolio.settings.impl.domain.interactor

import app.coroutines.DispatcherProvider
import portfoliosettings.PortfolioSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import portfoliosettings.AccountNameFormatter
import portfoliosettings.PortfolioSettingsInteractor

class PortfolioSettingsInteractorImpl(
    private val scopeProvider: DispatcherProvider,
    private val settingsRepository: AccountNameFormatter
) : PortfolioSettingsInteractor {

    /**
     * With no replay and a one-slot extra buffer that drops the oldest value, emit never suspends.
     * A slow collector gets only the newest pending value. A value emitted while nobody collects
     * is lost, which is why each subscription reloads from the repository.
     */
    private val showingAggregationScreenSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Shared only by the aggregation-screen load in onSubscription and
     * updateShowingAggregationScreen; no other setting takes it.
     */
    private val showingAggregationScreenLock = Mutex()

    /**
     * onSubscription runs after the collector is registered, so the launched emit reaches it. The
     * emit goes to every collector, though. With two collectors, the second subscription makes the
     * first receive the stored value again.
     */
    private val showingAggregationScreenFlow = showingAggregationScreenSource
        .onSubscription {
            // A fresh scope is created for each subscription and is not tied to the collector, so
            // cancelling the collector does not cancel this load.
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                showingAggregationScreenLock.withLock {
                    // A null from getSetting becomes true, so a setting with no stored value reads
                    // as enabled.
                    showingAggregationScreenSource.emit(
                        settingsRepository.getSetting(
                            key = PortfolioSettings.SHOWING_AGGREGATION_SCREEN,
                            valueType = Boolean::class.java
                        ) ?: true
                    )
                }
            }
        }

    private val showingAggregationScreenFirstSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Same load as the aggregation-screen flow but without the mutex, so this emit and an update's
     * emit can reach collectors in either order.
     */
    private val showingAggregationScreenFirstFlow = showingAggregationScreenFirstSource
        .onSubscription {
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                showingAggregationScreenFirstSource.emit(
                    settingsRepository.getSetting(
                        key = PortfolioSettings.SHOWING_AGGREGATION_SCREEN_FIRST,
                        valueType = Boolean::class.java
                    ) ?: true
                )
            }
        }

    private val allAccountsEventsSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * This getter can sit above the property it returns because a function body runs only after
     * construction has initialised every property, unlike property initialisers, which run in
     * declaration order.
     */
    override fun getAllAccountsEventsSettings(): SharedFlow<Boolean> = allAccountsEventsFlow

    private val allAccountsEventsFlow = allAccountsEventsSource
        .onSubscription {
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                allAccountsEventsSource.emit(
                    settingsRepository.getSetting(
                        key = PortfolioSettings.ALL_ACCOUNTS_EVENTS,
                        valueType = Boolean::class.java
                    ) ?: true
                )
            }
        }

    private val accountsEventsSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val accountsEventsFlow = accountsEventsSource
        .onSubscription {
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                accountsEventsSource.emit(
                    settingsRepository.getSetting(
                        key = PortfolioSettings.ACCOUNTS_EVENTS,
                        valueType = Boolean::class.java
                    ) ?: true
                )
            }
        }

    private val allAccountsStoriesSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val allAccountsStoriesFlow = allAccountsStoriesSource
        .onSubscription {
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                allAccountsStoriesSource.emit(
                    settingsRepository.getSetting(
                        key = PortfolioSettings.ALL_ACCOUNTS_STORIES,
                        valueType = Boolean::class.java
                    ) ?: true
                )
            }
        }

    private val accountsStoriesSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val accountsStoriesFlow = accountsStoriesSource
        .onSubscription {
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                accountsStoriesSource.emit(
                    settingsRepository.getSetting(
                        key = PortfolioSettings.ACCOUNTS_STORIES,
                        valueType = Boolean::class.java
                    ) ?: true
                )
            }
        }

    private val allAccountsTextBookSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val allAccountsTextBookFlow = allAccountsTextBookSource
        .onSubscription {
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                allAccountsTextBookSource.emit(
                    settingsRepository.getSetting(
                        key = PortfolioSettings.ALL_ACCOUNTS_TEXT_BOOK,
                        valueType = Boolean::class.java
                    ) ?: true
                )
            }
        }

    private val accountsTextBookSource = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val accountsTextBookFlow = accountsTextBookSource
        .onSubscription {
            CoroutineScope(scopeProvider.getIoDispatcher()).launch {
                accountsTextBookSource.emit(
                    settingsRepository.getSetting(
                        key = PortfolioSettings.ACCOUNTS_TEXT_BOOK,
                        valueType = Boolean::class.java
                    ) ?: true
                )
            }
        }

    /**
     * Each getter returns the same flow instance on every call, so all callers share one source
     * and one buffer per setting.
     */
    override fun getShowingAggregationScreenSettings(): SharedFlow<Boolean> = showingAggregationScreenFlow
    override fun getAllAccountsStoriesSettings(): SharedFlow<Boolean> = allAccountsStoriesFlow
    override fun getAccountsStoriesSettings(): SharedFlow<Boolean> = accountsStoriesFlow
    override fun getAccountsTextBookSettings(): SharedFlow<Boolean> = accountsTextBookFlow
    override fun getAllAccountsTextBookSettings(): SharedFlow<Boolean> = allAccountsTextBookFlow
    override fun getShowingAggregationScreenFirstSettings(): SharedFlow<Boolean> =
        showingAggregationScreenFirstFlow
    override fun getAccountsEventsSettings(): SharedFlow<Boolean> = accountsEventsFlow

    /**
     * The lock covers both the repository call and the emit, so a subscription load cannot emit
     * between them.
     */
    override suspend fun updateShowingAggregationScreen(value: Boolean) {
        showingAggregationScreenLock.withLock {
            // The value is emitted only when isEnabled returns true; otherwise collectors keep
            // their last value.
            if (settingsRepository.isEnabled(key = PortfolioSettings.SHOWING_AGGREGATION_SCREEN, value = value)) {
                showingAggregationScreenSource.emit(value)
            }
        }
    }

    /**
     * No lock is taken here or in the update methods below, so a concurrent subscription load may
     * emit after this value and replace it for collectors.
     */
    override suspend fun updateShowingAggregationScreenFirst(value: Boolean) {
        if (settingsRepository.isEnabled(key = PortfolioSettings.SHOWING_AGGREGATION_SCREEN_FIRST, value = value)) {
            showingAggregationScreenFirstSource.emit(value)
        }
    }

    /**
     * As with the other unlocked updates, a false result from isEnabled leaves the stream
     * unchanged and reports nothing to the caller.
     */
    override suspend fun updateAccountsEvents(value: Boolean) {
        if (settingsRepository.isEnabled(key = PortfolioSettings.ACCOUNTS_EVENTS, value = value)) {
            accountsEventsSource.emit(value)
        }
    }

    override suspend fun updateAccountsTextBook(value: Boolean) {
        if (settingsRepository.isEnabled(key = PortfolioSettings.ACCOUNTS_TEXT_BOOK, value = value)) {
            accountsTextBookSource.emit(value)
        }
    }

    override suspend fun updateAllAccountsStories(value: Boolean) {
        if (settingsRepository.isEnabled(key = PortfolioSettings.ALL_ACCOUNTS_STORIES, value = value)) {
            allAccountsStoriesSource.emit(value)
        }
    }

    /**
     * Writes ALL_ACCOUNTS_EVENTS, the key loaded by allAccountsEventsFlow, which the getter above
     * returns.
     */
    override suspend fun updateAllAccountsEvents(value: Boolean) {
        if (settingsRepository.isEnabled(key = PortfolioSettings.ALL_ACCOUNTS_EVENTS, value = value)) {
            allAccountsEventsSource.emit(value)
        }
    }

    override suspend fun updateAccountsStories(value: Boolean) {
        if (settingsRepository.isEnabled(key = PortfolioSettings.ACCOUNTS_STORIES, value = value)) {
            accountsStoriesSource.emit(value)
        }
    }

    /**
     * The last of the eight updates. Each one pairs a key with the source that loads the same key
     * on subscription.
     */
    override suspend fun updateAllAccountsTextBook(value: Boolean) {
        if (settingsRepository.isEnabled(key = PortfolioSettings.ALL_ACCOUNTS_TEXT_BOOK, value = value)) {
            allAccountsTextBookSource.emit(value)
        }
    }

    /**
     * Forwards any key and string value straight to the repository and emits on no flow.
     * Collectors see the change only when a later subscription reloads that setting.
     */
    override fun saveSetting(key: String, value: String) {
        settingsRepository.saveSetting(key = key, value = value)
    }
}
