package inv.library.config.api.domain.model

/**
 * Kind of operation whose working hours the config gives.
 */
enum class OperationType {
    FX_TOD,
    FX_TOM,
    REPLENISHMENT,
    TRANSFER,
    WITHDRAWAL,
    OTC,
    BONDS,
    FUNDS,
    STOCKS,
    INITIAL_PLACEMENT;

    companion object {
        val count: Int get() = values().size
    }
}
