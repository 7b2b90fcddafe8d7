/*
 * Loads composite screen data for one portfolio item and publishes it as CompositeUiState through
 * a state flow. Each onAction call, the first one from init, resets the state and starts a load:
 * the current item reads the repository's composite, and any other item is fetched by type with a
 * trace id. Failures go to the connection error handler, and clearing the ViewModel resets this
 * item in the page load tracker.
 */
package inv.feature.portfolio.main.composite.impl.presentation

import androidx.lifecycle.ViewModel
import portfolio.connection.ActionCallback
import portfolio.connection.ConnectionErrorHandler
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioItemCodes
import inv.feature.portfolio.main.composite.impl.presentation.handler.PageLoadTracker
import inv.library.composite.model.CompositeResponse
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import portfolio.composite.PortfolioCompositeRepository
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState

class PortfolioItemContentViewModel(
    internal val handler: PageLoadTracker,
    private val errorHandler: ConnectionErrorHandler,
    internal val portfolioItem: PortfolioItem,
    private val compositeRepository: PortfolioCompositeRepository,
) : ViewModel(), ActionCallback {

    private val _state: MutableStateFlow<CompositeUiState> = MutableStateFlow(
        CompositeUiState(null, emptyList(), 0, true, null, true),
    )
    val state: MutableStateFlow<CompositeUiState> = _state
    /**
     * Created on first use and then kept, so every retry sends the same id; NONE skips locking,
     * which relies on single-thread access.
     */
    private val traceId by lazy (LazyThreadSafetyMode.NONE) {
        UUID.randomUUID()
            .toString()
    }

    init {
        onAction()
    }

    override fun onAction() {
        Logger2.root.debug("loadData()")

        // Resets to the same value as the initial state before each load, so a retry after an
        // error starts from it again.
        _state.value = CompositeUiState(null, emptyList(), 0, true, null, true)

        viewModelScope.launch {
            // Cancellation is rethrown; any other failure is kept in the result
            val result: Result<CompositeResponse> = try {
                Result.success(
                    when (portfolioItem.isCurrent) {
                        // A null from getComposite becomes an IllegalArgumentException, which the
                        // catch below turns into a load failure.
                        true -> requireNotNull(compositeRepository.getComposite())
                        false -> compositeRepository.getCompositeByType(
                            traceId,
                            portfolioItem.type,
                        )
                    }
                )
            } catch (exception: CancellationException) {
                // Rethrowing keeps coroutine cancellation, such as when viewModelScope is cleared,
                // from being reported as a load error.
                throw exception
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            result.onSuccess {
                _state.emit(
                    CompositeUiState(it.screenData, it.sections, 0, false, null, true),
                )
            }

            result.exceptionOrNull()?.let { exception ->
                Logger2.root.errorThrowable(exception)
                // Aggregation items pass 2 and every other item passes 3; this ViewModel is handed
                // over as the ActionCallback whose onAction reruns the load.
                errorHandler.handleLoadError(
                    exception,
                    if (portfolioItem is PortfolioItem.AggregationPortfolioItem) 2 else 3,
                    this@PortfolioItemContentViewModel
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        handler.resetItem(PortfolioItemCodes.getItemCode(portfolioItem))
    }
}
