/*
 * Binds JSON keys sector_id and amountPerDay; the Kotlin defaults are an empty string and 0.
 */
package inv.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class SectorEventsCounter(
    @JsonProperty("sector_id")
    val sectorId: String = "",
    @JsonProperty("amountPerDay")
    val amountPerDay: Int = 0
)
