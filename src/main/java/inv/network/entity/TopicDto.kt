/*
 * Pairs an Int id with a title; neither parameter has a default.
 */
package inv.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class TopicDto(@JsonProperty("id") val id: Int, @JsonProperty("title") val title: String)
