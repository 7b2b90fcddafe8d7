package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional
import java.math.BigDecimal

/**
 * Optional fields all default to Optional.Absent; only rqUid, rqTm and priceChangeType must be passed.
 */
data class CreateInstrumentSubscriptionRq(
  val rqUid: String,
  val rqTm: String,
  val instrumentId: Optional<Int?> = Optional.Absent,
  val instrumentIdString: Optional<String?> = Optional.Absent,
  val price: Optional<String?> = Optional.Absent,
  val priceBigDecimal: Optional<BigDecimal?> = Optional.Absent,
  val priceChangeType: ChangeType,
  val ticker: Optional<String?> = Optional.Absent,
  val classCode: Optional<String?> = Optional.Absent
)
