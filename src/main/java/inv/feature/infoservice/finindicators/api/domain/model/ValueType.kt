package inv.feature.infoservice.finindicators.api.domain.model

/** How an indicator's value reads, from the type the server gives it; any other type is UNKNOWN. */
enum class ValueType {
    PERCENT,
    CURRENCY,
    MILLION,
    BILLION,
    TRILLION,
    UNKNOWN,
}
