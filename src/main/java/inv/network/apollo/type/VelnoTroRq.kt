/*
 * Carries rqUid, rqTm, page, size and isin, all required and non-null.
 */
package inv.network.apollo.type

data class VelnoTroRq(
  val rqUid: String,
  val rqTm: String,
  val page: Int,
  val size: Int,
  val isin: String
)
