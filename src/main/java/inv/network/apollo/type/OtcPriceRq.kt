/*
 * Only rqUid, rqTm and instrument are required; the paging, period and granularity fields default
 * to Optional.Absent, which is not Optional.Present(null).
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

data class OtcPriceRq(
  val rqUid: String,
  val rqTm: String,
  val limit: Optional<Int?> = Optional.Absent,
  val offset: Optional<Int?> = Optional.Absent,
  val periodStart: Optional<String?> = Optional.Absent,
  val periodEnd: Optional<String?> = Optional.Absent,
  val instrument: OtcInstrument,
  val granularity: Optional<inv.network.apollo.type.OtcGranularity?> = Optional.Absent
)
