package inv.feature.instrument.overview.domain.model

/**
 * Span of one chart candle. The names match the API's Granularity and OtcGranularity constants,
 * which the candle repository maps by name.
 */
enum class CandleGranularity {
    TEN_MINS,
    HOUR,
    DAY,
    WEEK,
    MONTH
}
