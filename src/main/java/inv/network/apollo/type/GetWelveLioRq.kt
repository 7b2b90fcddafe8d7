package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields match GetWelveLioGuestRq; equals and copy stay within each type.
 */
data class GetWelveLioRq(
  val rqTm: String,
  val rqUid: String,
  val id: kotlin.Long,
  val externalLink: Optional<Boolean?> = Optional.Absent,
  val appData: Optional<AppData?> = Optional.Absent
)
