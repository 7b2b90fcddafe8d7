package inv.network.apollo.type

import apollo.json.adapter.r_2
import java.math.BigDecimal

/**
 * Only rqUid, rqTm and priceChangeType are required; every other field defaults to r_2.a_2.a.
 */
data class DeleteInstrumentSubscriptionRq(
  val rqUid: String,
  val rqTm: String,
  val instrumentId: r_2<kotlin.Int?> = r_2.a_2.a,
  val instrumentIdString: r_2<String?> = r_2.a_2.a,
  val price: r_2<String?> = r_2.a_2.a,
  val priceBigDecimal: r_2<BigDecimal?> = r_2.a_2.a,
  val priceChangeType: ChangeType,
  val ticker: r_2<String?> = r_2.a_2.a,
  val classCode: r_2<String?> = r_2.a_2.a
)
