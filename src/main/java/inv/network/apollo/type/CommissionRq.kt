package inv.network.apollo.type

import java.math.BigDecimal
import com.apollographql.apollo3.api.Optional

/**
 * Only the four Optional-wrapped fields have defaults; all other parameters must be passed.
 */
data class CommissionRq(
  val agreementNumber: Any,
  val classCode: Any,
  val ticker: Any,
  val valueByInstrumentItem: BigDecimal,
  val bondDenomination: Optional<Any?> = Optional.Absent,
  val lotSize: Optional<kotlin.Long?> = Optional.Absent,
  val lotCount: Optional<kotlin.Long?> = Optional.Absent,
  val totalSum: Optional<BigDecimal?> = Optional.Absent,
  val currency: Any,
  val type: Any,
  val rqTm: Any,
  val rqUid: Any
)
