package inv.feature.nontrade.impl.analytics

/**
 * Whether a timed analytics event starts or ends; the trackers read the ordinal (0 starts, 1 ends).
 */
enum class TimeEventState {
    START,
    END
}
