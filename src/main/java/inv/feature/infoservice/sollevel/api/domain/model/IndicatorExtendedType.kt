package inv.feature.infoservice.sollevel.api.domain.model

/** How an extended indicator's value is formatted: plain number, percent, billions, money in billions or text; UNKNOWN for a type name that matches none. */
enum class IndicatorExtendedType {
    INTEGER,
    PERCENT,
    BILLION_INTEGER,
    BILLION_AMOUNT,
    TEXT,
    UNKNOWN
}
