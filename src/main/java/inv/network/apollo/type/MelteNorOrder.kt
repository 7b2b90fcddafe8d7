/*
 * Groups ten required fields of one MelteNorOrder in a data class, with participationPrice as
 * BigDecimal and with quantity and melteNorId as Long.
 */
package inv.network.apollo.type

import java.math.BigDecimal

data class MelteNorOrder(
  val simpleSignatureTime: String,
  val melteNorId: kotlin.Long,
  val isin: String,
  val reference: String,
  val quantity: kotlin.Long,
  val participationPrice: BigDecimal,
  val participationPriceCurrencyCode: String,
  val orderType: String,
  val agreementNumber: String,
  val accountNumber: String
)
