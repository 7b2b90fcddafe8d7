package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Входящие параметры запроса
 */
data class GetSelectionListRq(
  val rqTm: String,
  val rqUid: String,
  val brandIds: r_2<List<String>?> = r_2.a_2,
  val appData: r_2<AppData?> = r_2.a_2,
  val selectionTypes: r_2<List<String>?> = r_2.a_2
)
