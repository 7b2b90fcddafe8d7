/*
 * Models a serializable batch of analytics events, sent together with meta and profile string
 * maps.
 */
package ru.pellalor.platform.clickstream.models.data.network

import kotlinx.serialization.Serializable
import ru.pellalor.platform.clickstream.models.data.AnalyticsData

@Serializable
data class EventRequestBean(
    override val meta: Map<String, String> = mutableMapOf(),
    override val profile: Map<String, String> = mapOf(),
    val data: List<AnalyticsData> = listOf()
) : RequestBean() {
    /**
     * Recomputed on every read in data order, with no backing field, so serialization leaves it
     * out; for example, events with syntheticId 5 and 9 give [5, 9].
     */
    override val ids get() = data.map { it.syntheticId }
}
