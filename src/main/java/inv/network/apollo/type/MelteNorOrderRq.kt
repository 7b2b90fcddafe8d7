/*
 * Wraps one MelteNorOrder with rqUid, rqTm and simpleSignature, and none of the four fields has a
 * default.
 */
package inv.network.apollo.type

data class MelteNorOrderRq(
  val rqUid: String,
  val rqTm: String,
  val simpleSignature: String,
  val melteNorOrder: MelteNorOrder
)
