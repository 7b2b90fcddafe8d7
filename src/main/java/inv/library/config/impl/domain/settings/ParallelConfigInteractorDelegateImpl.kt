/*
 * Builds the app availability config from two concurrent loads and stores one result through the
 * config store. The module fetch and the static settings load run side by side on the IO
 * dispatcher. The static load yields null on success and a fallback config on failure, which then
 * decides what is stored.
 */
package inv.library.config.impl.domain.settings

import android.content.res.Resources
import com.fasterxml.jackson.core.JsonParseException
import inv.library.config.api.domain.model.AvailabilityConfig
import inv.netcore.domain.interactor.ConnectionInteractor
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.config.availability.ConfigUpdater
import app.coroutines.DispatcherProvider
import timber.log.Timber
import ru.melrano.investor.R
import trading.availability.AvailabilityConfigSource

class ParallelConfigInteractorDelegateImpl(
    connectionInteractor: ConnectionInteractor,
    settingsSource: AvailabilityConfigSource,
    configStore: ConfigUpdater,
    resources: Resources,
    private val dispatchers: DispatcherProvider
) : BaseConfigInteractorDelegate(connectionInteractor, settingsSource, configStore, resources) {
    /**
     * withContext returns only after both async children finish, and a failure in either cancels
     * the other.
     */
    override suspend fun loadSettings() = withContext(dispatchers.ioDispatcher) {
        val moduleConfig = async { settingsSource.fetchAvailabilityConfig() }
        val config = async { loadStaticConfigInternal() }
        // A failed module fetch falls back to a default AvailabilityConfig, so the selection below
        // always has a value.
        val availability = moduleConfig.await().getOrDefault(AvailabilityConfig())
        val staticConfig = config.await()
        // The static config is used only when the module reports the app as available
        configStore.setAvailability(
            if (staticConfig != null && availability.appAvailability.isAvailable == true) staticConfig else availability
        )
    }

    private suspend fun loadStaticConfigInternal(): AvailabilityConfig? {
        try {
            loadSettingsConfig()
            // Null means the settings load succeeded, so loadSettings stores the module's
            // availability.
            return null
        } catch (e: CancellationException) {
            // Rethrown so that cancellation keeps propagating instead of becoming a fallback
            // config.
            throw e
        } catch (e: Exception) {
            Timber.d(e)
            // Timeout, unknown-host and SSL errors count as lost connectivity and give an
            // unavailable config carrying the internet warning message.
            return if (e is SocketTimeoutException || e is UnknownHostException || e is SSLException) {
                AvailabilityConfig(
                    appAvailability = AvailabilityConfig.Availability(
                        false,
                        resources.getString(R.string.warning_internet_not_available_message)
                    ).apply {
                        isAppAvailabilityReason = false
                        isInternetAvailable = false
                    }
                )
            } else if (e is IllegalArgumentException || e is JsonParseException) {
                // Argument and JSON parse errors take the same maintenance fallback as every other
                // exception.
                maintenanceAvailability()
            } else {
                maintenanceAvailability()
            }
        }
    }
}
