/*
 * Turns the interactor's detail flow into a LoadResult state for the screen and routes navigation
 * requests to the navigator. The title and status filter are the flows the interactor returned,
 * exposed directly, so writes here go straight into them. getData starts a single collection that
 * maps each DetailState to DetailContent and stops itself on a server error or an empty agreement
 * list.
 */
package inv.feature.margintrade.detail.impl.presentation.detail

import androidx.lifecycle.ViewModel

import obbeBex.DetailState
import content.DetailContent
import helpers.StateUpdates
import navigation.DetailNavigator
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope
import unnamed.StateFlowFactory
import app.tutorials.navigation.TutorialsScreenMapper
import inv.feature.obbebex.detail.api.presentation.ObbeBexDetailParameterScreen
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import share.app.navigation.TutorialsScreen

import inv.feature.margintrade.detail.impl.domain.ObbeBexDetailInteractor
import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import scopes.ViewModelScopes

internal class ObbeBexDetailViewModel(
    private val interactor: ObbeBexDetailInteractor,
    private val navigator: DetailNavigator
) : ViewModel() {

    internal val titleState: MutableStateFlow<String?> = interactor.selectedAgreementId
    val selectedStatusState: MutableStateFlow<MarginStatusSelected> = interactor.statusFilter

    private val contentState: MutableStateFlow<LoadResult<DetailContent>> = StateFlowFactory.create()
    /**
     * The same object as contentState, so outside callers can also write to it.
     */
    val state: MutableStateFlow<LoadResult<DetailContent>> = contentState

    private var dataJob: Job? = null

    /** The agreement filter the user picked; the interactor's details follow it. */
    fun setSelectedStatus(status: MarginStatusSelected) {
        selectedStatusState.value = status
    }

    /** Opens the qualification survey that margin trading needs. */
    fun showSurvey() {
        navigator.forward(WelsaRiaProxyNavigationScreen(screen = UnqualTestingScreen.TEST))
    }

    /** Opens the tutorials. */
    fun showTutorial() {
        navigator.forward(TutorialsScreenMapper.toScreen(TutorialsScreen.TutorialsMainScreen))
    }

    /** Shows a detail parameter's hint. */
    fun showHint(title: String, text: String) {
        navigator.dialog(ObbeBexDetailParameterScreen(title, text))
    }

    fun getData() {
        // True when there is no job yet or the previous one is still running; cancelling first
        // keeps only one collector writing contentState.
        if (dataJob?.isActive != false) {
            dataJob?.cancel()
        }
        dataJob = viewModelScope.launch {
            // Errors from the details flow itself become a Failure state; the catch sits upstream
            // of the collector, so it does not see the CancellationException thrown below.
            interactor.details
                .catch { throwable ->
                    StateUpdates.emitState(LoadResult.Failure(throwable), contentState)
                }
                .collectLatest { result ->
                    val newState: DetailContent = when (result) {
                        is DetailState.Success.WithData -> DetailContent.Success(
                            agreements = result.agreements,
                            selectedAgreement = result.selectedAgreement,
                            marginStatusSelected = result.marginStatusSelected,
                            agreementsAreNotEmpty = result.marginStatusSelectorVisible,
                            detailModel = result.detail,
                            detailsAreNotEmpty = result.detailsAreNotEmpty
                        )
                        is DetailState.ServerError -> DetailContent.Error.ServerError
                        is DetailState.SocketError -> DetailContent.Error.SocketError
                        else -> DetailContent.Error.Unknown
                    }

                    // The new content is published before the stop check, so the screen still
                    // receives the server error or the empty list.
                    contentState.value = LoadResult(newState)

                    val isError = newState is DetailContent.Error.ServerError
                    val isSuccessWithoutData = newState is DetailContent.Success && !newState.agreements.hasItems
                    if (isError || isSuccessWithoutData) {
                        // Ending collection with a CancellationException stops the job without
                        // reporting a failure. A server error or a success with no agreements ends
                        // updates until getData runs again, while socket and unknown errors keep
                        // collecting.
                        throw CancellationException()
                    }
                }
        }
    }
}
