/*
 * Shared base for config delegates: reloads app availability from the source into the store,
 * builds a maintenance availability config from a string resource, and loads the policy settings.
 */
package inv.library.config.impl.domain.settings

import android.content.res.Resources
import configdelegate.ConfigDelegate
import trading.availability.AvailabilityConfigSource
import app.config.availability.ConfigUpdater
import inv.library.config.api.domain.model.AvailabilityConfig
import inv.netcore.domain.interactor.ConnectionInteractor
import ru.melrano.investor.R

abstract class BaseConfigInteractorDelegate(
    private val connectionInteractor: ConnectionInteractor,
    internal val settingsSource: AvailabilityConfigSource,
    internal val configStore: ConfigUpdater,
    internal val resources: Resources
) : ConfigDelegate {

    /**
     * A failed fetch stores a default AvailabilityConfig instead of throwing, so the store is
     * updated on failure too.
     */
    override suspend fun reloadAppAvailability() {
        val availability = settingsSource.fetchAvailabilityConfig()
            .getOrElse { AvailabilityConfig() }

        configStore.setAvailability(availability)
    }

    fun maintenanceAvailability(): AvailabilityConfig {
        val availability = AvailabilityConfig.Availability(
            false,
            resources.getString(R.string.maintaining_in_process)
        )
        // Both flags are set after construction, with the internet reported as available alongside
        // the maintenance message.
        availability.isAppAvailabilityReason = false
        availability.isInternetAvailable = true
        return AvailabilityConfig(availability)
    }

    suspend fun loadSettingsConfig() {
        // Unlike the reload, getOrThrow passes a failed fetch up to the caller and leaves the
        // stored policy unchanged.
        val result = settingsSource.fetchAvailabilityInfo().getOrThrow()
        configStore.setPolicy(result)
    }

}
