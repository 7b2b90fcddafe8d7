/*
 * Chooses an in-app update result by comparing update info kept in the shared InAppUpdateState
 * with the installed app version and the device OS release and SDK level. updateResult runs
 * ordered checks (minimum OS, then minimum app version, then recommended app version) and returns
 * the first result that is not UP_TO_DATE, unless the toggles switch the feature off.
 * flexibleResult measures how many minor releases the app lags behind the latest version. Reading
 * isReady or snapshot writes to or acts on the shared state, so each read can change later
 * answers.
 */
package inappupdate.impl

import app.inappupdate.state.InAppUpdateState
import app.store.StorePackageInfo
import app.telemetry2.DeviceInfo2
import app.update.AppUpdateConfig
import app.update.flag.FeatureToggle2
import app.version.AppVersion
import app.config.Version2
import appupdate.InAppUpdateToggles
import inappupdate.api.InAppUpdateInteractor
import inv.feature.inappupdate.api.analytics.InAppUpdateAnalytics
import inv.feature.inappupdate.api.domain.model.InAppUpdate

/** Manager that decides which in-app update the user has to get */
internal class InAppUpdateManager(
    private val preferences: InAppUpdateState,
    private val deviceInfo: AppVersion,
    private val policy: FeatureToggle2,
    private val osVersion: DeviceInfo2,
    private val remoteConfig: InAppUpdateToggles,
    private val compatibility: AppUpdateConfig,
    private val analytics: InAppUpdateAnalytics,
) : InAppUpdateInteractor {

    override val flexibleItems: List<StorePackageInfo>
        get() = preferences.events

    override val updateInfo: InAppUpdate?
        get() = preferences.update

    override suspend fun awaitInstall() {
        preferences.awaitInstall()
    }

    /**
     * Each read calls completeUpdate again; a failure is tracked and returned in the Result, not
     * thrown.
     */
    override val snapshot: Result<Unit>
        get() = runCatching { preferences.completeUpdate() }
            .onFailure { analytics.trackCdnDownloadError() }

    override val updateResult: InAppUpdate.Result
        get() {
            // With the technical toggle on, the remote in-app update switch decides; otherwise the
            // policy flag does. Either way, disabled means UP_TO_DATE before any version is
            // parsed.
            if (if (remoteConfig.isTechnicalToggleEnabled()) !remoteConfig.isInAppUpdateEnabled() else !policy.isEnabled) {
                return InAppUpdate.Result.UP_TO_DATE
            }
            // 1. Проверяем версию OS
            return (
                updateInfo?.minOsVersion?.let { requiredOs ->
                    val deviceOs = Version2.Parser.parse(osVersion.release)
                    // Only a device OS strictly older than minOsVersion blocks; an equal version
                    // or a missing minOsVersion yields UP_TO_DATE and falls through to the next
                    // check.
                    if (deviceOs < Version2.Parser.parse(requiredOs)) InAppUpdate.Result.OS_BLOCKED else InAppUpdate.Result.UP_TO_DATE
                } ?: InAppUpdate.Result.UP_TO_DATE
                ).takeIf { result -> result != InAppUpdate.Result.UP_TO_DATE }
                // 2. Проверяем версию приложения
                ?: (
                    updateInfo?.let { info ->
                        info.minAppVersion?.let { requiredApp ->
                            val deviceApp = Version2.Parser.parse(deviceInfo.name)
                            if (deviceApp < Version2.Parser.parse(requiredApp)) {
                                // Installed app below minAppVersion: with the artifact min-SDK
                                // check on, a device SDK below minSdkVersion gives
                                // OS_BLOCKED_INCOMPATIBLE_UPDATE; otherwise, or with no
                                // minSdkVersion, the result is APP_BLOCKED.
                                if (compatibility.isInAppUpdateArtifactMinSdkCheckEnabled()) {
                                    info.minSdkVersion?.let { flatMinSdk ->
                                        if (osVersion.sdkVersion < flatMinSdk) {
                                            InAppUpdate.Result.OS_BLOCKED_INCOMPATIBLE_UPDATE
                                        } else {
                                            InAppUpdate.Result.APP_BLOCKED
                                        }
                                    } ?: InAppUpdate.Result.APP_BLOCKED
                                } else {
                                    InAppUpdate.Result.APP_BLOCKED
                                }
                            } else {
                                InAppUpdate.Result.UP_TO_DATE
                            }
                        }
                    } ?: InAppUpdate.Result.UP_TO_DATE
                    ).takeIf { result -> result != InAppUpdate.Result.UP_TO_DATE }
                // 3. Проверяем версию приложения
                ?: (
                    updateInfo?.let { info ->
                        info.recommendedAppVersion?.let { requiredApp ->
                            val deviceApp = Version2.Parser.parse(deviceInfo.name)
                            if (deviceApp < Version2.Parser.parse(requiredApp)) {
                                // Same SDK test as the minimum check, but here a device SDK below
                                // minSdkVersion suppresses the recommendation: UP_TO_DATE instead
                                // of APP_WARNING, so step 3 ends with no warning.
                                if (compatibility.isInAppUpdateArtifactMinSdkCheckEnabled()) {
                                    info.minSdkVersion?.let { flatMinSdk ->
                                        if (osVersion.sdkVersion < flatMinSdk) {
                                            InAppUpdate.Result.UP_TO_DATE
                                        } else {
                                            InAppUpdate.Result.APP_WARNING
                                        }
                                    } ?: InAppUpdate.Result.APP_WARNING
                                } else {
                                    InAppUpdate.Result.APP_WARNING
                                }
                            } else {
                                InAppUpdate.Result.UP_TO_DATE
                            }
                        }
                    } ?: InAppUpdate.Result.UP_TO_DATE
                    ).takeIf { result -> result != InAppUpdate.Result.UP_TO_DATE }
                ?: InAppUpdate.Result.UP_TO_DATE
        }

    override val flexibleResult: InAppUpdate.Result
        get() {
            // With no latest version stored there is nothing to compare, so the result is
            // UP_TO_DATE.
            val latestVersion = updateInfo?.latestAppVersion ?: return InAppUpdate.Result.UP_TO_DATE
            val deviceInfoVersion = Version2.Parser.parse(deviceInfo.name)
            val flatInfoVersion = Version2.Parser.parse(latestVersion)

            // How far the installed version lags behind: counted in minor releases within one major version
            val diff = when {
                // An EMPTY parse of the latest version gives 0; an older major counts as maximum
                // lag and a newer major as negative, so these win regardless of minor numbers.
                flatInfoVersion == Version2.EMPTY -> 0
                deviceInfoVersion.major < flatInfoVersion.major -> Int.MAX_VALUE
                deviceInfoVersion.major > flatInfoVersion.major -> Int.MIN_VALUE
                // Same minor with an older patch counts as one step; otherwise only minors matter,
                // e.g. device 5.3.1 against latest 5.5.0 gives 2, and 5.3.4 against 5.3.4 gives 0.
                deviceInfoVersion.minor == flatInfoVersion.minor &&
                    deviceInfoVersion.patch < flatInfoVersion.patch -> 1
                else -> flatInfoVersion.minor - deviceInfoVersion.minor
            }

            return when {
                // A lag of 9 or more blocks, 1 to 8 warns, and 0 or negative (device ahead) is
                // UP_TO_DATE; device 5.1 against latest 5.12 gives 11, so APP_BLOCKED.
                diff >= DifferenceMax -> InAppUpdate.Result.APP_BLOCKED
                diff in DifferenceMin..<DifferenceMax -> InAppUpdate.Result.APP_WARNING
                else -> InAppUpdate.Result.UP_TO_DATE
            }
        }

    override val isReady: Boolean
        get() = if (compatibility.isUpdateFromCdnWithStoresEnabled()) {
            // Returns true once per distinct recommendedAppVersion: it stores the value as the
            // token, so later reads return false until the recommendation changes; a null
            // recommendation gives false.
            updateInfo?.recommendedAppVersion?.takeIf { it != preferences.token }?.let {
                preferences.token = it
                true
            } ?: false
        } else {
            // Elapsed time divides into whole days, so 4.9 days counts as 4; reaching 5 returns
            // true and calls startUpdate as a side effect of reading.
            val duration = System.currentTimeMillis() - preferences.timestamp
            (duration / DaysInMillis >= DaysUntilUpdate).also { shouldUpdate ->
                if (shouldUpdate) {
                    preferences.startUpdate()
                }
            }
        }

    private companion object {
        private const val DifferenceMax: Int = 9
        private const val DifferenceMin: Int = 1
        private const val DaysUntilUpdate: Long = 5
        /**
         * Milliseconds in a day; fits in Int.
         */
        private const val DaysInMillis: Int = 24 * 60 * 60 * 1000
    }
}
