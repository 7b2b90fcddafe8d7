package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Входящие параметры запроса
 */
data class GetSelectionListRq(
  val rqTm: String,
  val rqUid: String,
  val brandIds: Optional<List<String>?> = Optional.Absent,
  val appData: Optional<AppData?> = Optional.Absent,
  val selectionTypes: Optional<List<String>?> = Optional.Absent
)
