/*
 * Request with three required fields; unlike its siblings, no Optional defaults.
 */
package inv.network.apollo.type

data class GetWelveLioMarketDataRq(
  val rqTm: String,
  val rqUid: String,
  val id: kotlin.Long
)
