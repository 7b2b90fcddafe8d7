/*
 * Holds event types, excluded ids, a limit and sector, company, topic and mark lists, and endTime
 * may be null while only the last three lists have defaults.
 */
package inv.network.request

data class MainEventsRequest(
  val endTime: Long?,
  val eventTypes: List<String>,
  val exclude: List<Long>,
  val limit: Int,
  val sectorId: List<String>,
  val companyId: List<String> = emptyList(),
  val topicNames: List<String> = emptyList(),
  val mark: List<String> = emptyList()
)
