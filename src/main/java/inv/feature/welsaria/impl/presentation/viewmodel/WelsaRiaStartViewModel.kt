/*
 * Loads the start-screen state for the questionnaire whose code is set in questionnaireCode, and
 * publishes it through state as loading, data or failure. loadData fetches user info and the
 * pending agreements in one coroutine and combines them into a SurveyViewState. getTitle and
 * isEnabled read from whatever state holds last, so they give empty or null results until a load
 * succeeds.
 */
package inv.feature.welsaria.impl.presentation.viewmodel

import app.portfolio.agreement2.AgreementRepository
import toggles.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import connectivity.ConnectivityChecker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope
import app.settings.DeviceInfoSource
import app.survey.SurveyViewState

class WelsaRiaStartViewModel(
    private val repository: ConnectivityChecker,
    private val settingsStore: AgreementRepository,
    private val dependencies: DeviceInfoSource,
    @JvmField val tracker: AnalyticsTracker,
) : ViewModel() {

    init {
        dependencies.environment
    }

    var questionnaireCode: String? = null

    private val mutableState = MutableLiveData<LoadResult<SurveyViewState>>(LoadResult(LoadResult.Loading))
    val state: MutableLiveData<LoadResult<SurveyViewState>> = mutableState

    fun loadData() {
        // Without a code nothing is fetched and state keeps its current value, so
        // questionnaireCode must be set before calling.
        val code = questionnaireCode ?: return
        // A reload starts from the loading state.
        mutableState.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            try {
                val response = repository.fetchUserInfo(code, isAppStartup = true)

                // Чтение текущего состояния.
                val pendingList = settingsStore.loadPendingAgreements(false)
                // True only when no pending agreements came back.
                val showPendingForm = pendingList.isEmpty()

                // Only the first survey of the response is used; when there are none, survey is
                // null.
                val viewState = SurveyViewState(
                    survey = response.surveys.firstOrNull(),
                    showPendingForm,
                )
                mutableState.value = LoadResult(viewState)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                mutableState.value = LoadResult(LoadResult.Failure(t))
            }
        }
    }

    /**
     * Empty string while loading, after a failure, or when there is no survey.
     */
    fun getTitle(): String = state.value?.data?.survey?.additionalTitle.orEmpty()

    /**
     * Null when no survey has loaded.
     */
    fun isEnabled(): Boolean? = state.value?.data?.survey?.isPassedByMigration
}
