package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Запрос аналитики по публикациям
 */
data class PublicationAnalyticsRq(
  val rqUid: String,
  val rqTm: String,
  val eventTypes: List<String>,
  val limit: Int,
  val offset: Int,
  val appData: r_2<AppData> = r_2.a_2
)
