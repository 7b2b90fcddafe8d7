package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Only epkId has a default (r_2.a_2.a); id is a non-null Long.
 */
data class MelteNorByIdRq(
  val rqUid: String,
  val rqTm: String,
  val id: Long,
  val epkId: r_2<String?> = r_2.a_2.a
)
