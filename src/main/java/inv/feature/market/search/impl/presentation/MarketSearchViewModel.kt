package inv.feature.market.search.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import market.search.store.RecentlyWatchedStore

/**
 * Данные о состоянии поиска не сохраняются между открытиями экрана:
 * они удаляются при создании и при очистке ViewModel.
 */
class MarketSearchViewModel(
    internal val searchInteractor: RecentlyWatchedStore,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * replay = 1 keeps the latest query, so the collector started in init still gets text emitted
     * before it subscribed.
     */
    val queryFlow: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)
    internal val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading = loadingState

    init {
        // NonCancellable lets the clearing finish even if this scope is cancelled first.
        viewModelScope.launch(NonCancellable) {
            // при каждом запуске удаляем данные поиска
            searchInteractor.clearAll()
        }
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // Подписываемся на изменение текста в поле поиска
            observeQuery()
        }
    }

    /**
     * Передаёт новый текст поиска в [queryFlow].
     */
    fun updateQueryText(query: String) {
        viewModelScope.launch {
            queryFlow.emit(query)
        }
    }

    override fun onCleared() {
        // NonCancellable keeps the clearing from being cut short by cancellation of the scope that
        // is being cleared.
        viewModelScope.launch(NonCancellable) {
            // при закрытии экрана удаляем данные поиска
            searchInteractor.clearAll()
        }
        super.onCleared()
    }

    companion object {
        private val SEARCH_DEBOUNCE_TIMEOUT = 5.toDuration(DurationUnit.SECONDS)

        /** The pause (ms) between refreshes of the found instruments' prices (ObserveQuery.kt). */
        internal const val REPEAT_INTERVAL = 5_000L
    }

}
