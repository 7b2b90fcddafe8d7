package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Запрос аналитики по публикациям
 */
data class PublicationAnalyticsRq(
  val rqUid: String,
  val rqTm: String,
  val eventTypes: List<String>,
  val limit: Int,
  val offset: Int,
  val appData: Optional<AppData> = Optional.Absent
)
