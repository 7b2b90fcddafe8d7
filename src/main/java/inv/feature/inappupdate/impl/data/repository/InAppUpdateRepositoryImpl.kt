/*
 * Backs the in-app update state with stored preferences, WorkManager and the package manager. The
 * suggested-version token, the last update time and the previous version code are read and written
 * straight through InAppUpdateStore, and awaitInstall uses the version code to wipe old downloads
 * after an upgrade. completeUpdate enqueues DownloadUpdateWorker under the unique name
 * "UpdateDownload", which the presentation dispatcher observes in order to launch installation.
 * events matches installed packages against UpdatePackageRegistry, and update maps the TECHNICAL
 * domain of the current policy.
 */
package inv.feature.inappupdate.impl.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.config.availability.AvailabilityProvider
import app.config.DomainName
import app.coroutines.DispatcherProvider
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import inv.feature.inappupdate.impl.data.DownloadUpdateWorker
import kotlinx.coroutines.withContext
import app.update2.InAppUpdateMapper
import inappupdate.prefs.InAppUpdateStore
import app.update.AppUpdateConfig
import app.inappupdate.state.InAppUpdateState
import storage.DownloadFileProvider
import storage.UpdatePackageRegistry
import app.store.StorePackageInfo
import app.version.AppVersion

internal class InAppUpdateRepositoryImpl(
    private val updatePreferences: InAppUpdateStore,
    private val updateMapper: InAppUpdateMapper,
    private val sessionProvider: AvailabilityProvider,
    private val workManagerProvider: () -> WorkManager,
    private val urlProvider: AppUpdateConfig,
    private val versionProvider: AppVersion,
    private val cleaner: DownloadFileProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val context: Context,
) : InAppUpdateState {

    // Clears downloaded update files once after the app version has changed.
    override suspend fun awaitInstall() {
        // The stored code only moves up. With 100 stored and a current code of 101, 101 is saved
        // and the files are cleared; a second call then sees 101 < 101 as false and does nothing.
        // A downgrade never triggers cleanup.
        if (updatePreferences.getPrevVersionCode() < versionProvider.code) {
            // The new code is saved before clearing, so if clear() throws, later calls will not
            // retry it.
            updatePreferences.setPrevVersionCode(versionProvider.code)
            withContext(dispatcherProvider.getIoDispatcher()) {
                cleaner.clear()
            }
        }
    }

    override var token: String?
        get() = updatePreferences.getLastSuggestedVersion()
        set(value) = updatePreferences.setLastSuggestedVersion(value)

    override val timestamp: Long
        get() = updatePreferences.getLastTimeInfo()

    override fun startUpdate() {
        updatePreferences.setLastTimeInfo(System.currentTimeMillis())
    }

    override val events: List<StorePackageInfo>
        get() {
            val installedApps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getInstalledApplications(
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            }
            // This is appended to each mapped store name. A package name ending in ".dev" loses
            // that ending, and any other package name is used whole.
            val sufix = context.packageName.removeSuffix(".dev")
            return installedApps.mapNotNull { info ->
                val packageName = info.packageName
                if (packageName == "com.android.vending") {
                    return@mapNotNull null
                }
                val storePackageName = UpdatePackageRegistry.storePackages()
                    .getOrDefault(packageName, "")
                // Packages missing from the registry default to the empty string and are dropped,
                // so only registered packages produce entries.
                if (storePackageName == "") null else StorePackageInfo(storePackageName + sufix, info)
            }
        }

    override fun completeUpdate() {
        // No network type is required, so WorkManager starts the download without waiting for
        // connectivity.
        val updateDownload = OneTimeWorkRequest.Builder(DownloadUpdateWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()
            )
            .addTag("UpdateDownload")
            .setInputData(
                workDataOf(
                    "URL" to (urlProvider.getUpdateUrl() ?: error("inAppUpdateURL not found")),
                    "IS_VERIFICATION_ENABLED" to urlProvider.isApkSignatureVerificationEnabled()
                )
            )
            .build()

        // With KEEP, a call made while an "UpdateDownload" job is still pending or running is
        // ignored, so a second download is not started. This unique name is the one the dispatcher
        // observes.
        workManagerProvider().beginUniqueWork(
            "UpdateDownload",
            ExistingWorkPolicy.KEEP,
            listOf(updateDownload)
        ).enqueue()
    }

    override val update: InAppUpdate?
        get() = sessionProvider.getPolicy().domainsMap[DomainName.TECHNICAL]?.let {
            updateMapper.toInAppUpdate(it)
        }
}
