package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Only rqUid, rqTm and instrument must be passed, and the rest default to Optional.Absent.
 */
data class OtcPriceGuestRq(
  val rqUid: String,
  val rqTm: String,
  val limit: Optional<Int?> = Optional.Absent,
  val offset: Optional<Int?> = Optional.Absent,
  val periodStart: Optional<String?> = Optional.Absent,
  val periodEnd: Optional<String?> = Optional.Absent,
  val instrument: OtcInstrument,
  val granularity: Optional<inv.network.apollo.type.OtcGranularity?> = Optional.Absent
)
