/*
 * Event data bound by Jackson through explicit JSON names. Every property has a default, such as
 * id 0 and Instant.EPOCH, and only mark and topic may be null.
 */
package inv.network.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

data class MainEvent(
    @JsonProperty("id") val id: Long = 0,
    @JsonProperty("time_happened") val timeHappened: Instant = Instant.EPOCH,
    @JsonProperty("mark") val mark: String? = null,
    @JsonProperty("storyData") val storyData: StoryData = StoryData(),
    @JsonProperty("sector_oid") val sectorOid: List<String> = emptyList(),
    @JsonProperty("company_oid") val companyOid: List<String> = emptyList(),
    @JsonProperty("topic") val topic: List<TopicDto>? = null
)
