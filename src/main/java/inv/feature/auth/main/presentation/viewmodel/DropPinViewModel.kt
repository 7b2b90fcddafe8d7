/*
 * Logs the user out of the PIN flow, then forwards incoming deeplink URIs to the login navigator.
 * dropPin clears the ready flag, the stored flag and the key-value session, and sends
 * ErrorReceived carrying a freshly created data source. After that it starts one collector that
 * turns each UriReceived deeplink into a ShowMessage event.
 */
package inv.feature.auth.main.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink3.DeeplinkEvent
import app.deeplink3.DeeplinkHandler
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.storage2.SettingsStore
import app.portfolio.source2.DataSourceProvider
import app.state3.ReadyState
import app.storage3.KeyValueStore

class DropPinViewModel(
    private val dataSourceProvider: DataSourceProvider,
    private val deeplinkHandler: DeeplinkHandler,
    private val readyState: ReadyState,
    private val settingsStore: SettingsStore,
    private val keyValueStore: KeyValueStore,
    internal val navigator: LoginNavigator
) : ViewModel() {

    private var deeplinkJob: Job? = null

    /**
     * The resets run first, so the cleared state is already in place when ErrorReceived is sent.
     */
    fun dropPin() {
        readyState.ready = false
        settingsStore.setStoredFlag(null)
        keyValueStore.logout()
        navigator.sendEvent(
            AuthNavigationEvent.ErrorReceived(
                dataSourceProvider.createSource()
            )
        )
        // The collector lives as long as the view model, and every dropPin call replaces the
        // previous one.
        deeplinkJob?.cancel()
        deeplinkJob = viewModelScope.launch {
            deeplinkHandler.getDeeplinkEvent()
                .filterIsInstance<DeeplinkEvent.UriReceived>()
                .collect { event ->
                    val code = event.uri.getQueryParameter("code") ?: ""
                    // A missing code or state parameter becomes an empty string rather than
                    // stopping the event, so a URI carrying only code=x still yields
                    // ShowMessage(x, "").
                    val state = event.uri.getQueryParameter("state") ?: ""
                    navigator.sendEvent(
                        AuthNavigationEvent.ShowMessage(
                            code,
                            state
                        )
                    )
                }
        }
    }
}
