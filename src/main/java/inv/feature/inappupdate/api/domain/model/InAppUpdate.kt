package inv.feature.inappupdate.api.domain.model

/**
 * The app versions and OS versions that the update config gives: the lowest app version still
 * allowed, the recommended and the latest app version, the lowest OS version, and the lowest SDK
 * and OS version the update's artifact runs on.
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
     * What the update config means for this install; the names are stored as screen arguments, so
     * they stay as they are.
     */
    enum class Result {
        UP_TO_DATE,
        APP_WARNING,
        UPDATE_REQUIRED,
        APP_BLOCKED,
        OS_BLOCKED,
        OS_BLOCKED_INCOMPATIBLE_UPDATE,
        NEW_OS_BLOCKED,
    }
}
