/*
 * Maps the response's "ideas" JSON array onto a list of WelveLioValue entries.
 */
package inv.network.entity.welvelio

import com.fasterxml.jackson.annotation.JsonProperty

data class WelveLioResponse(
    @JsonProperty("ideas")
    val ideaList: List<WelveLioValue>
)
