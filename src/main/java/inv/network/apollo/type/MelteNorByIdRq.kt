package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Only epkId has a default (Optional.Absent); id is a non-null Long.
 */
data class MelteNorByIdRq(
  val rqUid: String,
  val rqTm: String,
  val id: kotlin.Long,
  val epkId: Optional<String?> = Optional.Absent
)
