/*
 * Period bounds and point count default to Optional.Absent, marking them omitted, while
 * granularity and instrument have no default.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

data class CandlesRq(
    val rqUid: String,
    val rqTm: String,
    val periodStart: Optional<String> = Optional.Absent,
    val periodEnd: Optional<String> = Optional.Absent,
    val pointsNum: Optional<Int> = Optional.Absent,
    val granularity: Granularity,
    val instrument: MarketInstrument
)
