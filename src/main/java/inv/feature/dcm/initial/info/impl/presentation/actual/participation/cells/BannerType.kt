package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

/** Which warning banner the participation screen shows under its input, if any. */
enum class BannerType {
    HIDDEN,
    NOT_ENOUGH_MONEY,
    SOME_FEES_NOT_LOADED,
    TOTAL_EXCEEDS_BALANCE,
}
