package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Fields match GetWelveLioGuestRq; equals and copy stay within each type.
 */
data class GetWelveLioRq(
  val rqTm: String,
  val rqUid: String,
  val id: Long,
  val externalLink: r_2<Boolean?> = r_2.a_2.a,
  val appData: r_2<AppData?> = r_2.a_2.a
)
