package inv.feature.inappupdate.api.domain.model

/**
 * The app versions the update config asks for: below [minAppVersion] the app is blocked, below
 * [recommendedAppVersion] an update is offered, [latestAppVersion] is the newest one published.
 * [minOsVersion] is the OS the app needs, [minSdkVersion] and [artifactMinOsVersion] the SDK level
 * and OS that the newest build needs. Any of them may be missing from the config.
 */
data class InAppUpdate(
    val minAppVersion: String?,
    val recommendedAppVersion: String?,
    val minOsVersion: String?,
    val latestAppVersion: String?,
    val minSdkVersion: Int?,
    val artifactMinOsVersion: String?,
) {
    /**
     * What the check of these versions against the device finds.
     */
    enum class Result {
        UP_TO_DATE,
        UPDATE_REQUIRED,
        APP_WARNING,
        APP_BLOCKED,
        OS_BLOCKED,
        NEW_OS_BLOCKED,
        OS_BLOCKED_INCOMPATIBLE_UPDATE,
    }
}
