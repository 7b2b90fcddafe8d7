package inv.network.apollo.type

/**
 * (Required). Data about application
 */
data class AppData(
    /**
     * (Required). Application version
     */
    val appVersion: String,
    val platform: Platform
)
