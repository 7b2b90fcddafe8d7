package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Only rqTm, rqUid and id are required; the others default to Optional.Absent.
 */
data class GetWelveLioGuestRq(
  val rqTm: String,
  val rqUid: String,
  val id: kotlin.Long,
  val externalLink: Optional<Boolean?> = Optional.Absent,
  val appData: Optional<AppData?> = Optional.Absent
)
