package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Same fields and defaults as OtcPriceGuestRq, so rqUid, rqTm and instrument are required.
 */
data class OtcPriceRq(
  val rqUid: String,
  val rqTm: String,
  val limit: r_2<Int?> = r_2.a_2,
  val offset: r_2<Int?> = r_2.a_2,
  val periodStart: r_2<String?> = r_2.a_2,
  val periodEnd: r_2<String?> = r_2.a_2,
  val instrument: OtcInstrument,
  val granularity: r_2<inv.network.apollo.type.OtcGranularity?> = r_2.a_2
)
