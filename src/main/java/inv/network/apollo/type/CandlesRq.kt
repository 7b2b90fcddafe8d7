package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * periodStart, periodEnd and pointsNum have defaults and may be left out; granularity and
 * instrument have none and must be given.
 */
data class CandlesRq(
    val rqUid: String,
    val rqTm: String,
    val periodStart: r_2<String> = r_2.a_2.a,
    val periodEnd: r_2<String> = r_2.a_2.a,
    val pointsNum: r_2<Int> = r_2.a_2.a,
    val granularity: Granularity,
    val instrument: MarketInstrument
)
