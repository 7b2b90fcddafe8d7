package inv.network.apollo.type

import java.math.BigDecimal
import apollo.json.adapter.r_2

/**
 * Only the four r_2-wrapped fields have defaults; all other parameters must be passed.
 */
data class CommissionRq(
  val agreementNumber: Any,
  val classCode: Any,
  val ticker: Any,
  val valueByInstrumentItem: BigDecimal,
  val bondDenomination: r_2<Any?> = r_2.a_2.a,
  val lotSize: r_2<Long?> = r_2.a_2.a,
  val lotCount: r_2<Long?> = r_2.a_2.a,
  val totalSum: r_2<BigDecimal?> = r_2.a_2.a,
  val currency: Any,
  val type: Any,
  val rqTm: Any,
  val rqUid: Any
)
