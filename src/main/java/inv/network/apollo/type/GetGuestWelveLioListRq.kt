package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Only rqTm and rqUid are required; the other fields default to Optional.Absent.
 */
data class GetGuestWelveLioListRq(
  val rqTm: String,
  val rqUid: String,
  val filterParameters: Optional<IdeaFilterParameters?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val appData: Optional<AppData?> = Optional.Absent
)
