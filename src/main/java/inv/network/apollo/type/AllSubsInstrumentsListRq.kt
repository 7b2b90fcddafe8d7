package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * AllSubsInstrumentsListRq params
 */
data class AllSubsInstrumentsListRq(
    val rqUid: String,
    val rqTm: String,
    val instrumentId: r_2<Int?> = r_2.a_2.a,
    val instrumentIdString: r_2<String?> = r_2.a_2.a,
    val ticker: r_2<String?> = r_2.a_2.a,
    val classCode: r_2<String?> = r_2.a_2.a
)
