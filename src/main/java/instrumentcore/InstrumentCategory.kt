package instrumentcore

/**
 * The kind of instrument that its display name follows.
 */
enum class InstrumentCategory {
    NOT_SPECIFIED,
    CURRENCY,
    FUND,
    OTHER,
    STOCK,
}
