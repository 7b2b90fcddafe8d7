package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Fields match GetGuestWelveLioListRq, but data-class equals never matches across the two types.
 */
data class GetWelveLioListRq(
  val rqTm: String,
  val rqUid: String,
  val filterParameters: r_2<IdeaFilterParameters?> = r_2.a_2.a,
  val limit: r_2<Int?> = r_2.a_2.a,
  val appData: r_2<AppData?> = r_2.a_2.a
)
