package app.help

/**
 * The rate prompt's delays in days, and the store (name to link) offered when none is installed.
 */
data class GartaNorConfigData(
    val firstTimeLater: Int,
    val secondTimeLater: Int,
    val thirdTimeLater: Int,
    val ruStoreTimeLater: Int,
    val cacheClear: Int,
    val defaultStore: Pair<String, String>,
)
