package inv.feature.unqualtesting.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.QualificationChecker
import connectivity.ConnectivityChecker
import kotlinx.coroutines.launch

/**
 * Resolves which testing screen a link with a survey code opens (loadLinkScreen picks it from the
 * user's surveys); the proxy navigation fragment observes [linkScreen] and navigates.
 */
internal class WelsaRiaProxyNavigationViewModel(
    internal val repository: ConnectivityChecker,
    val testingUseCase: QualificationChecker,
) : ViewModel() {

    internal val mutableScreen = MutableLiveData<LinkScreen?>()
    val linkScreen: LiveData<LinkScreen?> = mutableScreen

    fun resolveLinkScreen(code: String) {
        viewModelScope.launch { loadLinkScreen(code) }
    }

    /** The screen a survey link leads to. */
    enum class LinkScreen {
        UNQUAL_INTERVIEW,
        UNQUAL_EXPIRED,
        UNQUAL_ATTEMPTS_EXPIRED,
        UNQUAL_TEST_PASS,
    }
}
