/*
 * Holds events and SectorEventsCounter entries, both empty by default.
 */
package inv.network.entity

data class MainEvents(
    val events: List<MainEvent> = emptyList(),
    val countingEvents: List<SectorEventsCounter> = emptyList(),
)
