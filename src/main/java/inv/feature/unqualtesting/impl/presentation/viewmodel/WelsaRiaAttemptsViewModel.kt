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
import inv.core.android.livedata.SingleLiveEvent
import share.app.navigation.TutorialsScreen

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

    private val mutableAction = SingleLiveEvent<AttemptsAction>()

    /** What a button of the dialog opens; the dialog carries it out once. */
    val action: LiveData<AttemptsAction> = mutableAction

    /** The online investment app, with its page as the fallback. */
    fun onSiContainerClick() {
        mutableAction.value = AttemptsAction.App(SI_PACKAGE, dependency.getLink("si1Link"))
    }

    /** Repo: the manager's contacts; the trading terminal otherwise. */
    fun onAltChooseClick(code: String) {
        mutableAction.value = if (code == CODE_REPO) {
            AttemptsAction.Link(dependency.getLink("contactsLink"), dependency.getLink("sbolLink"))
        } else {
            AttemptsAction.App(QUIK_PACKAGE, dependency.getLink("quikLink"))
        }
    }

    /** The passed test's way on: margin trading, the terminal's page, repo, or its instruments. */
    fun onChooseClick(code: String) {
        mutableAction.value = when (code) {
            CODE_MARGIN -> AttemptsAction.Link(dependency.getLink("enablingMarginLink"), null)
            CODE_QUIK -> AttemptsAction.Link(dependency.getLink("aboutQuikLink"), null)
            CODE_REPO -> AttemptsAction.Tutorial(TutorialsScreen.ProductScreen(11))
            else -> AttemptsAction.Instruments(code)
        }
    }

    fun onObbeBexTutorialClick() {
        mutableAction.value = AttemptsAction.Tutorial(TutorialsScreen.ProductScreen(12))
    }

    fun onRepoTutorialClick() {
        mutableAction.value = AttemptsAction.Tutorial(TutorialsScreen.ProductScreen(11))
    }

    fun onIosTutorialClick() {
        mutableAction.value = AttemptsAction.Tutorial(TutorialsScreen.ProductScreen(4))
    }

    sealed interface AttemptsAction {
        /** An outside link, and the one to try when it cannot be opened. */
        data class Link(val url: String?, val fallbackUrl: String?) : AttemptsAction

        /** An installed app by its package, or its page. */
        data class App(val packageName: String, val url: String?) : AttemptsAction

        data class Tutorial(val screen: TutorialsScreen) : AttemptsAction

        /** The market's instruments that the test with [code] opens. */
        data class Instruments(val code: String) : AttemptsAction
    }

    private companion object {
        const val CODE_MARGIN = "1"
        const val CODE_QUIK = "2"
        const val CODE_REPO = "3"
        const val SI_PACKAGE = "com.example.brokerapp"
        const val QUIK_PACKAGE = "com.arqa.quikandroidx"
    }
}
