package inv.feature.unqualtesting.impl.presentation.viewmodel

import toggles.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import connectivity.ConnectivityChecker
import inv.feature.unqualtesting.impl.entity.WelsaRiaAttemptsViewState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import mappers.toViewState
import androidx.lifecycle.viewModelScope
import app.settings.DeviceInfoSource

internal class WelsaRiaAttemptsViewModel(
    private val repository: ConnectivityChecker,
    deviceInfoSource: DeviceInfoSource,
    private val dependency: AnalyticsTracker,
) : ViewModel() {

    init {
        // Only evaluated; the returned value is not kept
        deviceInfoSource.environment
    }

    private val mutableState = MutableLiveData<LoadResult<WelsaRiaAttemptsViewState>>(LoadResult(LoadResult.Loading))
    val state: LiveData<LoadResult<WelsaRiaAttemptsViewState>> = mutableState

    val title: String
        get() {
            // The wrapped value may be a Loading or Failure marker rather than a view state; both
            // give an empty title, as does the initial Loading state.
            val value = mutableState.value?.value
            val viewState = if (value is LoadResult.Failure || value is LoadResult.Loading) {
                null
            } else {
                value as WelsaRiaAttemptsViewState?
            }
            return viewState?.title ?: ""
        }

    fun loadAttempts(code: String) {
        viewModelScope.launch {
            val result = try {
                Result.success(repository.getSurveyUserInfo(code, true))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { info ->
                val survey = info.surveys.find { it.code == code }
                mutableState.setValue(LoadResult(survey?.toViewState()))
            }.onFailure {
                mutableState.setValue(LoadResult(LoadResult.Failure(it)))
            }
        }
    }
}
