package inv.feature.instrument.core.domain.model

/**
 * When a trade settles: T0, T1 or T2 days after it, or a currency trade settled the same day.
 */
enum class SettlementType {
    T0,
    T1,
    T2,
    FX_TOD,
}
