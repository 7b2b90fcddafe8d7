package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Only rqTm and rqUid are required; the other fields default to r_2.a_2.a.
 */
data class GetGuestWelveLioListRq(
  val rqTm: String,
  val rqUid: String,
  val filterParameters: r_2<IdeaFilterParameters?> = r_2.a_2.a,
  val limit: r_2<Int?> = r_2.a_2.a,
  val appData: r_2<AppData?> = r_2.a_2.a
)
