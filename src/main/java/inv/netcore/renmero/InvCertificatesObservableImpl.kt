/*
 * Downloads settings from a URL and passes their trusted certificates and pins to every registered
 * listener, then returns the settings to the caller.
 */
package inv.netcore.renmero

import app.events4.ListenerRegistryBase
import pinning.PinningRepository
import app.network.tls2.RenmeRoSettings
import app.security.tls.TlsOptions
import renmero.settings.TlsSettingsSource

public class InvCertificatesObservableImpl(
    private val downloader: PinningRepository,
    private val options: TlsOptions,
) : ListenerRegistryBase(), TlsSettingsSource {

    override suspend fun downloadAndNotifyObservers(jwtUrl: String): RenmeRoSettings {
        val settings = downloader.loadRenmeRoSettings(jwtUrl)

        // If the loaded settings carry the disable flag while remote update is enabled, listeners
        // get two empty lists instead of the downloaded certificates and pins.
        if (settings.disableLoaded && options.isRemoteUpdateEnabled) {
            listeners.forEach {
                it.onCertificates(emptyList(), emptyList())
            }
        } else {
            listeners.forEach {
                it.onCertificates(settings.trustedCertificates, settings.pins)
            }
        }

        return settings
    }
}
