package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields match GetGuestWelveLioListRq, but data-class equals never matches across the two types.
 */
data class GetWelveLioListRq(
  val rqTm: String,
  val rqUid: String,
  val filterParameters: Optional<IdeaFilterParameters?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val appData: Optional<AppData?> = Optional.Absent
)
