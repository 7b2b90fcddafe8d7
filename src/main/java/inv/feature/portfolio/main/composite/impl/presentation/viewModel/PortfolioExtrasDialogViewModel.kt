/*
 * Loads a composite response once, when the dialog's ViewModel is created, and exposes it as a
 * StateFlow of CompositeUiState. If loading fails, the error is logged and a replayed error event
 * is raised instead. Section clicks report an analytics event through settingsStorage and then
 * emit the section's link for the UI to navigate to.
 */
package inv.feature.portfolio.main.composite.impl.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import app.portfolio.analytics.TextAnalyticsListener
import app.portfolio.composite.CompositeResponseProvider
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioExtrasMenuContent
import inv.feature.portfolio.main.composite.impl.presentation.navigation.PortfolioSettingsDialogScreen
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2

internal class PortfolioExtrasDialogViewModel(
    private val compositeResponseProvider: CompositeResponseProvider,
    val settingsScreen: PortfolioSettingsDialogScreen,
    internal val settingsStorage: TextAnalyticsListener,
) : ViewModel() {

    /**
     * Initial state shown until the load finishes.
     */
    private val _state = MutableStateFlow(
        CompositeUiState(
            null,
            listOf(),
            0,
            true,
            null,
            true
        )
    )
    val state: StateFlow<CompositeUiState> = _state

    /**
     * With no replay or buffer, a link emitted while nothing collects is dropped.
     */
    private val _sectionClicks = MutableSharedFlow<String>()
    val sectionClicks: SharedFlow<String> = _sectionClicks

    /**
     * A replay of 1 lets a collector that subscribes after a failure still receive the error.
     */
    private val _errorFlowEvent = MutableSharedFlow<Unit>(replay = 1)
    /**
     * The log runs for each delivery to each collector, not once per emission.
     */
    val errorEvents: Flow<Unit> = _errorFlowEvent.onEach { Logger2.root.info("_errorFlowEvent emitted value") }

    init {
        viewModelScope.launch {
            // Cancellation is propagated, any other failure is reported as an error event
            val result = try {
                Result.success(compositeResponseProvider.getCompositeResponse())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // On success the loaded screen data and sections replace the initial state. The state
            // is emitted exactly once, and later failures are not retried.
            result
                .onSuccess { response ->
                    _state.emit(
                        CompositeUiState(
                            response.screenData,
                            response.sections,
                            0,
                            false,
                            null,
                            true,
                        )
                    )
                }
                .onFailure {
                    Logger2.root.errorThrowable(it)
                    _errorFlowEvent.emit(Unit)
                }
        }
    }

    fun onSectionClick(content: PortfolioExtrasMenuContent) {
        // Analytics is reported synchronously with the screen's aggregation flag, before the link
        // emission is launched.
        val isAggregation = settingsScreen.isAggregation
        val eventName = content.analyticsName
        settingsStorage.onLinkClicked(eventName, isAggregation)
        viewModelScope.launch {
            _sectionClicks.emit(content.link)
        }
    }
}
