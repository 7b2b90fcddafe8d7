package inv.feature.help.impl.analytics

/**
 * The version state that the about-app screen reports: up to date, update required, or any other
 * update result.
 */
enum class VersionStatus {
    GREEN,
    GREY,
    ORANGE
}
