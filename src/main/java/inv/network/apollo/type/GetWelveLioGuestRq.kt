package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Only rqTm, rqUid and id are required; the others default to r_2.a_2.a.
 */
data class GetWelveLioGuestRq(
  val rqTm: String,
  val rqUid: String,
  val id: Long,
  val externalLink: r_2<Boolean?> = r_2.a_2.a,
  val appData: r_2<AppData?> = r_2.a_2.a
)
