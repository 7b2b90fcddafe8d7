package inv.netcore.renmero

import events.CertListener
import app.events4.ListenerRegistryBase
import pinning.PinningRepository
import tlsmodel.TlsSettings
import app.security.tls.TlsOptions
import renmero.settings.TlsSettingsSource

public class InvCertificatesObservableImpl(
    private val downloader: PinningRepository,
    private val options: TlsOptions,
) : ListenerRegistryBase<CertListener>(), TlsSettingsSource {

    override suspend fun downloadAndNotifyObservers(jwtUrl: String): TlsSettings {
        val settings = downloader.download(jwtUrl)

        // When the payload disables loading and remote updates are on, listeners get empty
        // certificate and pin lists. The downloaded settings are still returned to the caller
        // unchanged.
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
