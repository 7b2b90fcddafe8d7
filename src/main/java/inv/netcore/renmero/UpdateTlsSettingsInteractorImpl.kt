/*
 * Runs the download-and-save cycle for TLS settings behind start and stop, and reports each
 * outcome to an error tracker, a root logger and certificate storage. Both entry points take the
 * URL from options first and fall back to the environment. They send failures through the same
 * handler.
 */
package inv.netcore.renmero

import inv.core.model.Environment
import logging.Logger2
import storage.CertificateStorage
import app.security.tls.TlsOptions
import renmero.settings.TlsSessionControl
import renmero.settings.TlsSettingsSource
import renmero.settings.TlsSettingsStore
import pinsettings.TlsSettingsInteractor

public class UpdateTlsSettingsInteractorImpl(
    private val remoteSettings: TlsSettingsSource,
    private val options: TlsOptions,
    private val localSettings: TlsSettingsStore,
    private val updateState: CertificateStorage,
    private val errorTracker: TlsSettingsInteractor,
    private val environment: Environment,
) : TlsSessionControl {

    override suspend fun start(): Result<Unit> {
        // If both sources give null, requireNotNull below throws inside runCatching, so the
        // failure handler still runs.
        val jwtUrl = options.getOption("jwtUrl") ?: environment.jwtUrl()

        return runCatching {
            update(requireNotNull(jwtUrl))
        }.onFailure { throwable ->
            errorTracker.updateError(jwtUrl)
            with(Logger2.root) {
                setTag(this@UpdateTlsSettingsInteractorImpl::class.java.simpleName)
                errorThrowable(throwable)
            }
            updateState.onUpdateFailed()
        }
    }

    override suspend fun stop(): Result<Unit> {
        val jwtUrl = options.getOption("jwtUrl") ?: environment.jwtUrl()

        return runCatching {
            // With remote update disabled, stop returns success without contacting updateState.
            if (options.isRemoteUpdateEnabled) {
                // A missing or non-numeric timestamp counts as 0, so stored version 7 against
                // timestamp 5 skips the download.
                val serverVersion = options.getOption("jwtTimestamp")?.toLongOrNull() ?: 0L
                val isActual = serverVersion <= localSettings.version

                if (isActual) {
                    updateState.onUpdateCompleted(false)
                } else {
                    update(requireNotNull(jwtUrl))
                    updateState.onUpdateCompleted(true)
                }
            }
        }.onFailure { throwable ->
            errorTracker.updateError(jwtUrl)
            with(Logger2.root) {
                setTag(this@UpdateTlsSettingsInteractorImpl::class.java.simpleName)
                errorThrowable(throwable)
            }
            updateState.onUpdateFailed()
        }
    }

    suspend fun update(jwtUrl: String) {
        val settings = remoteSettings.downloadAndNotifyObservers(jwtUrl)
        // Saving comes before updateSuccess, so a save failure reaches the caller's onFailure
        // without recording success.
        localSettings.saveSettings(settings)
        errorTracker.updateSuccess(settings.version, jwtUrl)
    }
}
