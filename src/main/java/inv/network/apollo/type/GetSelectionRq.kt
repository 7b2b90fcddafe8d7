package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Входящие параметры запроса
 */
data class GetSelectionRq(
  val rqTm: String,
  val rqUid: String,
  /**
   * Идентификатор набора (обязательное)
   */
  val selectionBusinessId: String,
  val appData: Optional<AppData?> = Optional.Absent,
  val selectionType: Optional<String?> = Optional.Absent
)
