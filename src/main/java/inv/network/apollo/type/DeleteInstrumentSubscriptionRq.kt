package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional
import java.math.BigDecimal

/**
 * Only rqUid, rqTm and priceChangeType are required; every other field defaults to Optional.Absent.
 */
data class DeleteInstrumentSubscriptionRq(
  val rqUid: String,
  val rqTm: String,
  val instrumentId: Optional<kotlin.Int?> = Optional.Absent,
  val instrumentIdString: Optional<String?> = Optional.Absent,
  val price: Optional<String?> = Optional.Absent,
  val priceBigDecimal: Optional<BigDecimal?> = Optional.Absent,
  val priceChangeType: ChangeType,
  val ticker: Optional<String?> = Optional.Absent,
  val classCode: Optional<String?> = Optional.Absent
)
