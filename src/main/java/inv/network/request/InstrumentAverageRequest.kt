/*
 * Holds a list of instrument ids and one trading-date timestamp, which default to an empty list
 * and zero.
 */
package inv.network.request

data class InstrumentAverageRequest(
  val instrumentIds: List<String> = emptyList(),
  val tradingDateTimestamp: Long = 0L
)
