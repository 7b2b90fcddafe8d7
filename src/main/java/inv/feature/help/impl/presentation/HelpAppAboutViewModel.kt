/*
 * Holds the data for an about screen: a version text, an in-app update result and a list of legal
 * documents. At construction one coroutine in viewModelScope loads the help config and writes two
 * values into the state flows. Until it finishes, or if it fails, the flows keep an empty string
 * and UP_TO_DATE. The document list is built on first access, from string resources and the link
 * properties of the same repository.
 */
package inv.feature.help.impl.presentation

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import playback.api.HelpConfigRepository
import app.model.DocInfo
import inappupdate.InAppUpdateState
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class HelpAppAboutViewModel(
    resources: Resources,
    private val legalLinks: HelpConfigRepository,
    private val updateChecker: InAppUpdateState
) : ViewModel() {

    private val versionState = MutableStateFlow("")

    val version: StateFlow<String> = versionState.asStateFlow()

    private val updateResultState: MutableStateFlow<InAppUpdate.Result> = MutableStateFlow(
        InAppUpdate.Result.UP_TO_DATE)

    val updateResult: StateFlow<InAppUpdate.Result> = updateResultState.asStateFlow()

    /**
     * NONE means no locking, so first access should come from one thread; otherwise the list could
     * be built twice. The four entries always keep the order shown.
     */
    val documents: Lazy<List<DocInfo>> = lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            DocInfo(
                title = resources.getString(R.string.help_app_about_privacy_policy),
                link = legalLinks.politicalLink
            ),
            DocInfo(
                title = resources.getString(R.string.help_app_about_agreement),
                link = legalLinks.userAcceptLink
            ),
            DocInfo(
                title = resources.getString(R.string.help_app_about_docs),
                link = legalLinks.docLink
            ),
            DocInfo(
                title = resources.getString(R.string.help_app_about_disclosure_information),
                link = legalLinks.infoLink
            )
        )
    }

    init {
        viewModelScope.launch {
            // Any failure other than cancellation leaves the initial values in place.
            try {
                // The version text is taken from the config's shareAppMessage field.
                val helpConfig = legalLinks.getHelpConfigData()
                versionState.value = helpConfig.shareAppMessage
                // This runs only after getHelpConfigData returns, so a config failure also keeps
                // the update result at UP_TO_DATE, whatever the checker holds.
                updateResultState.value = updateChecker.flexibleResult
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing viewModelScope still stops the
                // coroutine; the Throwable catch below would otherwise swallow it.
                throw e
            } catch (ignored: Throwable) {
            }
        }
    }
}
