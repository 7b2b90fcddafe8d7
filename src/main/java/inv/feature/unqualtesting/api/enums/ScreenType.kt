package inv.feature.unqualtesting.api.enums

/** The kind of screen the testing flow was started from. */
enum class ScreenType {
    MARKET,
    OTHER,
}
