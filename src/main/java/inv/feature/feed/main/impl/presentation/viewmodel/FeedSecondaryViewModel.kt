/*
 * Drives a paged secondary feed: a request emitted into reloadFlow runs internalLoadFeed, which
 * checks connectivity, publishes a progress state, fetches the page for nextKey from
 * delegationSource, maps it with date separators and publishes the result into stateFlow. The
 * items list accumulates every loaded page, while previousItems keeps the list discarded by reload
 * so it can be shown as Cached until a new first page arrives. nextKey is shared state: null stops
 * paging, and reload resets it. Because collectLatest is used, a new request cancels any load
 * still running.
 */
package inv.feature.feed.main.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.feed.presentation.FeedItemMapper
import feed.state.FeedSecondaryDataState
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import inv.feature.feed.main.api.presentation.model.SourceType
import inv.feature.feed.main.impl.presentation.exception.EmptyPageException
import inv.feature.feed.main.impl.presentation.model.state.FeedSecondaryState
import inv.feature.feed.main.impl.presentation.source.DelegationSource
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2
import page.ActualPageKey
import page.IndexedItem
import app.feed.FeedItem
import androidx.lifecycle.viewModelScope
import trade.dateseparators.DateSeparatorInserter
import scopes.ViewModelScopes

internal class FeedSecondaryViewModel(
    internal val connectionInteractor: ConnectionInteractor,
    private val dateSeparatorInserter: DateSeparatorInserter,
    private val feedItemMapper: FeedItemMapper,
    private val delegationSource: DelegationSource,
    configuration: SourceConfiguration,
) : ViewModel() {

    /**
     * Starts as Empty with no data, so observers get a value before the first request.
     */
    private val stateFlow: MutableStateFlow<FeedSecondaryDataState> =
        MutableStateFlow(FeedSecondaryDataState(listOf(), FeedSecondaryState.Empty))

    val state: StateFlow<FeedSecondaryDataState>
        get() = stateFlow

    /**
     * Filled only by reload with the items it discards, and cleared once a page loads
     * successfully.
     */
    private val previousItems: MutableList<Any> = mutableListOf()

    private val items: MutableList<Any> = mutableListOf()

    /**
     * Set to null after a page reports no next key, which makes further requests return at once
     * until reload sets a new key.
     */
    private var nextKey: ActualPageKey? = ActualPageKey(PAGE_SIZE, false)

    /**
     * Поток управляющий перезагрузкой объявлений в ленте.
     */
    internal val reloadFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val anyOrigin: Boolean = configuration.origin == SourceOrigin.ANY

    private val anyType: Boolean = configuration.type == SourceType.ANY

    init {
        // The source is configured before the collector below can call load.
        delegationSource.prepareSource(configuration = configuration)

        // запускаем слушатель запроса на загрузку данных.
        viewModelScope.launch {
            // collectLatest cancels a running internalLoadFeed when a new request arrives, so a
            // reload during a page fetch restarts from the reset key.
            reloadFlow
                .collectLatest { internalLoadFeed() }
        }
    }

    private suspend fun internalLoadFeed() {
        // Если прямо сейчас мы можем загрузить новую страницу.
        val pageKey = nextKey ?: return

        // Offline with nothing shown: publish a full-screen error, then suspend until the
        // connection returns and go on with the load. Offline with items shown: publish an inline
        // error and drop this request.
        if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
            if (items.isEmpty()) {
                stateFlow.value = FeedSecondaryDataState(
                    data = items, state = FeedSecondaryState.FullScreenError(
                        exception = ConnectionUnavailableException()
                    )
                )
            } else {
                stateFlow.value = FeedSecondaryDataState(
                    data = items, state = FeedSecondaryState.InlineError(
                        exception = ConnectionUnavailableException()
                    )
                )
                return
            }
            // Если объявления еще не загрузились и интернета нет, проверяем,
            // когда интернет появится и попробуем еще раз.
            connectionInteractor.statusFlow
                .first { it == ConnectionInteractor.InternetStatus.AVAILABLE }
        }

        // Stops here if the load was cancelled while it waited for the connection.
        currentCoroutineContext().ensureActive()

        // Empty when nothing is there to show, Cached with the list kept by reload, Refreshing
        // while more pages are appended.
        if (items.isEmpty()) {
            if (previousItems.isEmpty()) {
                stateFlow.value = FeedSecondaryDataState(
                    data = listOf(), state = FeedSecondaryState.Empty
                )
            } else {
                stateFlow.value = FeedSecondaryDataState(
                    data = previousItems, state = FeedSecondaryState.Cached
                )
            }
        } else {
            stateFlow.value = FeedSecondaryDataState(
                data = items, state = FeedSecondaryState.Refreshing
            )
        }

        // Загружаем страницу
        val result = try {
            Result.success(
                delegationSource.load(pageKey)
                    .also { currentCoroutineContext().ensureActive() }
            )
        } catch (e: CancellationException) {
            // Rethrown so collectLatest can stop this load; only other failures become
            // Result.failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        if (result.isSuccess) {
            val page = result.getOrThrow()
            // When the page has no next key, nextKey becomes null and the state below reports
            // isLastPage = true.
            nextKey = page.nextKey as ActualPageKey?
            val newItems = page.data
            // если новых данных нет и нужно загрузить данные первый раз...
            if (items.isEmpty() && newItems.isEmpty()) {
                // выходим с ошибкой
                stateFlow.value = FeedSecondaryDataState(
                    data = items, state = FeedSecondaryState.FullScreenError(EmptyPageException())
                )
                return
            }
            // первая страница
            if (items.isEmpty()) {
                // The first page replaces the cached view: previousItems is dropped and the state
                // is Loaded.
                val data = mapItems(newItems)
                previousItems.clear()
                items.addAll(data)
                stateFlow.value = FeedSecondaryDataState(
                    data = items, state = FeedSecondaryState.Loaded(
                        isLastPage = page.nextKey == null
                    )
                )
            } else {
                // For later pages insertElements holds only this page's mapped rows, while data is
                // the whole accumulated list.
                val newData = mapItems(newItems)
                previousItems.clear()
                items.addAll(newData)
                stateFlow.value = FeedSecondaryDataState(
                    data = items, state = FeedSecondaryState.Appended(
                        insertElements = newData, isLastPage = page.nextKey == null
                    )
                )
            }
        }

        // On failure nextKey is left as it was, so the next request retries the same page.
        result.exceptionOrNull()?.let {
            Logger2.root.debugWithThrowable(it, null)
            if (items.isEmpty()) {
                stateFlow.value = FeedSecondaryDataState(
                    data = items, state = FeedSecondaryState.FullScreenError(exception = it)
                )
            } else {
                stateFlow.value = FeedSecondaryDataState(
                    data = items, state = FeedSecondaryState.InlineError(exception = it)
                )
            }
        }
    }

    /**
     * Date separators are inserted first and every resulting element is then mapped with the
     * configuration flags, so the result can be longer than the input.
     */
    private fun mapItems(items: List<IndexedItem<FeedItem>>): MutableList<Any> {
        return dateSeparatorInserter.insertSeparators(
            items
        ).map {
            feedItemMapper.map(
                it,
                anyOrigin,
                anyType
            )
        }.toMutableList()
    }

    /**
     * No request is emitted while the current state type is LOADING, so repeated calls don't stack
     * loads.
     */
    fun requestLoad() {
        // если в текущий момент времени уже выполняется загрузка - не даем запрос
        if (state.value.state.type == FeedSecondaryState.StateType.LOADING) return
        // добавляем новый запрос на загрузку данных.
        reloadFlow.tryEmit(Unit)
    }

    fun reload() {
        // When a Refreshing load or no load is running, the current items move into previousItems
        // and items is emptied, so loading starts from page one and shows them as Cached. In any
        // other loading state both lists stay as they are.
        val currentState = state.value.state
        if (currentState is FeedSecondaryState.Refreshing ||
            currentState.type != FeedSecondaryState.StateType.LOADING
        ) {
            previousItems.clear()
            previousItems.addAll(items)
            items.clear()
        }
        // The new key is emitted even while a load runs, and collectLatest then restarts the load.
        nextKey = ActualPageKey(PAGE_SIZE, true)
        reloadFlow.tryEmit(Unit)
    }

    fun resetAppendedState(appended: FeedSecondaryState.Appended) {
        // Runs only if the state still equals the given Appended. It keeps isLastPage but empties
        // insertElements, so collectors don't receive the same insertion twice.
        if (stateFlow.value.state != appended) return
        stateFlow.value = stateFlow.value.copy(
            state = FeedSecondaryState.Appended(
                insertElements = listOf(), isLastPage = appended.isLastPage
            )
        )
    }

    private companion object {
        /**
         * First argument of each ActualPageKey built here, both at start and on reload.
         */
        const val PAGE_SIZE = 10
    }
}
